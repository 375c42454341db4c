/*
 * Static helpers for local files: deleting, sizing and checking files, copying a stream into a
 * file and creating parent directories, plus a vibration trigger and a reader for a video's
 * duration. writeFile calls makeDirs, which uses getFolderName to drop the last path segment
 * before calling mkdirs. Null or empty paths produce false, 0 or the input back rather than an
 * exception, while writeFile turns I/O errors into RuntimeException.
 */
package com.dranonix.hydrology_video.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Vibrator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * 删除文件
	 * 
	 * @param path			文件路径
	 * 
	 * @return	true 文件删除成功，反之false
	 */
	public static boolean deleteFiles(String path) {
		// Only regular files are deleted; a directory or a missing path returns false.
		boolean result = false;
		
		if (path != null && !path.equals("")) {
			File file = new File(path);
			if (file.isFile()) {
				if (file.exists()) {
					result = file.delete();
				}
			}
		}
			
		return result;
	}
	
	/**
	 * 获取文件大小
	 * 
	 * @param path			文件路径
	 * 
	 * @return	文件大小
	 */
	public static int getFileSize(String path) {
		int size = 0;
		
		if (path != null && !path.equals("")) {
			File file = new File(path);
			if (file.exists() && file.isFile()) {
				// Whole kilobytes, rounded down: a 2047-byte file gives 1, and anything under 1024
				// bytes gives 0.
				size = (int) (file.length() / 1024);
			}
		}		
		
		return size;
	}
	
	/**
	 * 文件是否存在
	 * 	
	 * @param path	文件路径
	 * 
	 * @return	true : 文件存在; false : 文件不存在
	 */
	public static boolean isFileExists(String path) {
		boolean result = false;
		
		if (path != null && !path.equals("")) {
			File file = new File(path);
			if (file.exists() && file.isFile()) {
				result = true;
			}
		}
		
		return result;
	}	
	
	/**
	 * 写入文件
	 * 
	 * @param destinationPath	目标文件路径
	 * @param sourcePath		文件的数据流
	 * @param append			true:追加模式，false：非追加模式
	 * 
	 * @return true: 写入成功
	 */
	public static boolean writeFile(File destinationPath, InputStream sourcePath, boolean append) {
		boolean res = false;
		OutputStream _outstream = null;
		String absolutionPath = destinationPath.getAbsolutePath();
        // Creates the parent directory first so FileOutputStream can open the file; append chooses
        // between extending and overwriting it.
        FileUtils.makeDirs(absolutionPath);
		try {
			_outstream = new FileOutputStream(destinationPath, append);
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			byte buf[] = new byte[1024];
			int len;
			while ((len = sourcePath.read(buf)) != -1) {
				_outstream.write(buf, 0, len);
			}
			_outstream.flush();
			res = true;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (_outstream != null) {
				try {
					// Both streams are closed here, the input one only when the output stream was
					// opened.
					_outstream.close();
					sourcePath.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
		return res;
	}
	
	/**
	 * 创建文件所在目录
	 * 
	 * @param file 文件路径
	 * 
	 * @return true: 创建成功， false: 创建失败
	 */
	public static boolean makeDirs(String file) {
		boolean result = false;
		String fileDirectory = getFolderName(file);
		
		if (file != null && !file.equals("")) {
			File directory = new File(fileDirectory);
			// Succeeds when the directory already exists or mkdirs creates it along with any
			// missing parents.
			if (directory.exists() && directory.isDirectory() || directory.mkdirs()) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 获取路径名
	 * 
	 * @param filePath 文件路径
	 * 
	 * @return 路径名
	 */
	public static String getFolderName(String filePath) {
		String folderName = "";
		int filePos = -1;
		if (filePath != null && !filePath.equals("")) {
			// Cuts at the last separator: "/sdcard/a/b.mp4" gives "/sdcard/a", a path with no
			// separator gives "", and null or "" is returned as given.
			filePos = filePath.lastIndexOf(File.separator);
			folderName = (filePos == -1) ? "" : filePath.substring(0, filePos);
		} else {
			folderName = filePath;
		}
		return folderName;
	}

	// 震动
    public static  void setVibrator(Context mContext){
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 milliseconds; the app needs the vibrate permission.
        vibrator.vibrate(300);
    }

	/**
	 * 获取本地视频时长
	 * @param path
	 * @return
	 */
	public static int getLocalVideoDuration(String path){
		MediaMetadataRetriever mmr = null;
		try{
			mmr = new MediaMetadataRetriever();
			int duration = 0;
			mmr.setDataSource(path);
			// The metadata duration is in milliseconds, and integer division gives whole seconds,
			// so 125400 becomes 125. Any failure, including missing metadata, ends in the 0
			// returned below.
			duration = Integer.parseInt( mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ) / 1000;
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return duration;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (mmr != null) {
				try{
					// Release runs after both success and failure.
					mmr.release();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return 0;
	}

}
