/*
 * Holds the state of one video window with no logic of its own: its context, SurfaceView and
 * RelativeLayout, its position and size, an index and count, a recorded image bitmap, two player
 * references and display flags. Callers fill it through setters and read it back through getters,
 * and nothing is derived or validated between the fields. Only decodeType (1) and the smart-line
 * and illegal-area flags (true) start with non-default values.
 */
package com.mobile.common.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.mobile.wiget.audiovideo.SW_VideoPlayer;
import com.mobile.wiget.audiovideo.SW_VideoPlayerByOpenGL;

public class SurfaceViewEx {

	private Context context;

	/**
	 * 解码类型
	 */
	private int decodeType = 1;
	/**
	 * 是否开启智能线显示
	 */
	private boolean isOpenSmartLine = true;
	/**
	 * 是否开启非法区域线显示
	 */
	private boolean isIllegalAreaLine = true;
	
	/**
	 * Kept separately from realplayLayout; setting one does not update the other.
	 */
	private SurfaceView surfaceView;
	
	private RelativeLayout realplayLayout;
	/**
	 * 用来标识当前视频窗口显示过程中是否已经全屏显示
	 */
	private boolean isOpenZoom = false;
	
	/**
	 * x, y, width and height are stored exactly as given, with no check and no link to the surface
	 * view's own layout.
	 */
	private int  x;
	private int  y;
	private int  width;
	private int  height;
	private int  index;
	private Bitmap recordImageBitmap;
	/**
	 * index and count are plain ints that stay 0 until set.
	 */
	private int count;
	
	/**
	 * Both player references are independent fields, and nothing here keeps only one of them set,
	 * so callers decide which one is in use.
	 */
	private SW_VideoPlayerByOpenGL sw_videoPlayerByOpenGL;
	
	private SW_VideoPlayer sw_VideoPlayer;

	/**
	 * false until setVideoAuto is called, since it has no initializer.
	 */
	private boolean isVideoAuto;
	
	public boolean isVideoAuto() {
		return isVideoAuto;
	}

	public void setVideoAuto(boolean isVideoAuto) {
		this.isVideoAuto = isVideoAuto;
	}

	public SW_VideoPlayerByOpenGL getSw_videoPlayerByOpenGL() {
		return sw_videoPlayerByOpenGL;
	}

	public void setSw_videoPlayerByOpenGL(
			SW_VideoPlayerByOpenGL sw_videoPlayerByOpenGL) {
		this.sw_videoPlayerByOpenGL = sw_videoPlayerByOpenGL;
	}

	public SW_VideoPlayer getSw_VideoPlayer() {
		return sw_VideoPlayer;
	}

	public void setSw_VideoPlayer(SW_VideoPlayer sw_VideoPlayer) {
		this.sw_VideoPlayer = sw_VideoPlayer;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Bitmap getRecordImageBitmap() {
		return recordImageBitmap;
	}

	public void setRecordImageBitmap(Bitmap recordImageBitmap) {
		this.recordImageBitmap = recordImageBitmap;
	}

	public boolean isOpenZoom() {
		return isOpenZoom;
	}

	public void setOpenZoom(boolean isOpenZoom) {
		this.isOpenZoom = isOpenZoom;
	}

	public SurfaceView getSurfaceView() {
		return surfaceView;
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public RelativeLayout getRealplayLayout() {
		return realplayLayout;
	}

	public void setRealplayLayout(RelativeLayout realplayLayout) {
		this.realplayLayout = realplayLayout;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getDecodeType() {
		return decodeType;
	}

	public void setDecodeType(int decodeType) {
		this.decodeType = decodeType;
	}

	public boolean isOpenSmartLine() {
		return isOpenSmartLine;
	}

	public void setOpenSmartLine(boolean isOpenSmartLine) {
		this.isOpenSmartLine = isOpenSmartLine;
	}

	public boolean isIllegalAreaLine() {
		return isIllegalAreaLine;
	}

	public void setIllegalAreaLine(boolean isIllegalAreaLine) {
		this.isIllegalAreaLine = isIllegalAreaLine;
	}
}
