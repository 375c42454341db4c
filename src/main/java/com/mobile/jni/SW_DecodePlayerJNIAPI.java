/*
 * Exposes a C++ video and audio decoding and OpenGL display library to Java through native
 * methods, with one lazily created shared instance. The Java side holds no decoding state of its
 * own. Surfaces, native handles, byte arrays and rule or target objects are passed straight into
 * the library. The library returns int results.
 */
package com.mobile.jni;

import android.view.Surface;

import com.mobile.wiget.userData.IllegalArea;
import com.mobile.wiget.userData.InnerTargetAttr;
import com.mobile.wiget.userData.InnerTargetVca;
import com.mobile.wiget.userData.InnerVirtualRuleData;
import com.mobile.wiget.userData.UDRuleData;

/*该类是c++代码的JNI接口，用来做一系列的解码工作*/
public class SW_DecodePlayerJNIAPI
{           
    /**
     * Public and static, so any code can read or replace it; GetInstance creates an object only
     * while this field is null.
     */
    public static SW_DecodePlayerJNIAPI instance;    
     
    /**
     * Returns the shared instance, building it on the first call. Later calls return that same
     * object unless the field has been reset to null.
     */
    public static SW_DecodePlayerJNIAPI GetInstance(){
        if(null == instance){
            instance = new SW_DecodePlayerJNIAPI();            
        }
        return instance;
    }
    public native int destorybufferOpenGL(int iDisplayHandle);
  //初始化OpenGL显示    
    public native int initOpenGL(Surface surface,int w,int h, long handle);
  //设置openGL的区域 
    public native int setOpenGLwh(int channelIndex, int screen_width, long handle, Surface surface,int porWidth);
  //Surface变化时更新OpenGL
    public native int updateSurfaceChangeOpenGL(int movieHeight,int movieWidth,int w,int h,int index,long handle);
  //启动声音播放    
    public native int openSound(int iVolume);
  //停止声音播放
    public native int closeSound(int cmdType);	
  //放文件头 和 视频解码模块添加数据   
    public native int setVideoPlayerHandle(long handle, final byte[] arrary);
  //放文件头 和 声音解码模块添加数据
    public native int setAudioPlayerHandle(long handle, final byte[] arrary);
	//发送音频数据
    public native int sendAudioRecordData(long handle, final byte[] arrary, int length);
  //发送音频数据
    public native int sendAudioRecordDataEx(long handle, int audioType, final byte[] arrary, int length);
    
    public native int getOpenGLMaxSize();
    //设置视频矩形框
    public native int setVideoPlayerRect(long handle, int rectType);
    //真实视频的宽
    public native int getRealVideoWidth(int handle, long nativeRes);
    //真实视频的高
    public native int getRealVideoHeight(int handle, long nativeRes);
    //放文件头和视频解码添加数据的（视频数据包含分析数据）
    public native int setVideoPlayerHandle(long handle, byte[] byteData, UDRuleData[] ruDataArr, InnerTargetVca targetVca, InnerTargetAttr targetAttr, IllegalArea illegalArea, InnerVirtualRuleData virtualRule);    
    
    
    /**
     * The last argument is typed as plain Object, so the compiler does not check what is handed to
     * the native side.
     */
    public native int registerPlayerController(int porHeight, String szJCWORKDIR, Object ojb);
}
