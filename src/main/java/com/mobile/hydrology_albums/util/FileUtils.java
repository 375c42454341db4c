/*
 * File and stream helpers that work on plain paths: existence, size and delete checks, writing a
 * byte array into a directory, reading a whole file, finding and deleting .mp4 files in a
 * directory, and copying between streams or files. Most methods report problems by returning
 * false, 0 or null, and by printing the stack trace, rather than by throwing. The class also has a
 * helper that vibrates the device for 300 ms.
 */
package com.mobile.hydrology_albums.util;

import android.content.Context;
import android.os.Vibrator;

import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * 删除文件
     *
     * @param filePathName
     * @return 是否删除成功
     */
    public static boolean deleteFiles(String filePathName) {
        if (filePathName == null || filePathName.equals("")) {
            return false;
        }

        boolean result = false;
        File file = new File(filePathName);
        // Directories and missing paths return false; only an existing regular file reaches the
        // delete.
        if (!file.isFile() || !file.exists()) {
            return false;
        }

        // A true result means the file existed and delete was called.
        file.delete();
        result = true;

        return result;
    }
    /**
     * 获取文件大小
     *
     * @param filePathName
     * @return 文件大小
     */
    public static int getFileSize(String filePathName) {
        if (filePathName == null || filePathName.equals("")) {
            return 0;
        }

        int result = 0;
        File file = new File(filePathName);
        if (!file.exists() || !file.isFile()) {
            return 0;
        }

        // Size in whole kilobytes, rounded down. A 1500-byte file gives 1, and anything under 1024
        // bytes gives 0, the same as a missing file.
        result = (int) (file.length() / 1024);

        return result;
    }
    /**
     * 文件是否存在
     *
     * @param filePathName
     * @return true代表存在
     */
    public static boolean isFileExists(String filePathName) {
        if (filePathName == null || filePathName.equals("")) {
            return false;
        }

        File file = new File(filePathName);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        return true;
    }
    /**
     * 设置震动
     *
     */
    public static void setVibrator(Context activity) {

        // Needs the VIBRATE permission. Any Context works here, whatever the parameter is named.
        Vibrator vibrator = (Vibrator) activity
                .getSystemService(Context.VIBRATOR_SERVICE);

        // 震动300毫秒
        vibrator.vibrate(300);
    }

    /**
     * 保存文件
     *
     * @param filebyte
     *            文件字节流
     * @param strDir
     *            存储路径
     * @param strDevFileName
     *            存储文件名
     */
    public static void saveFile(byte[] filebyte, String strDir,
                                String strDevFileName) {
        FileOutputStream fileoutputstream = null;
        BufferedOutputStream bufferedoutputstream = null;
        try {
            File flu = new File(strDir);
            boolean isExist = flu.exists();
            // mkdirs creates every missing parent, so a nested directory path can be passed.
            if (!isExist) {
                flu.mkdirs();
            }

            File file = new File(strDir, strDevFileName);
            // Any existing file with this name is removed first, so the write starts from an empty
            // file.
            if (file.exists()) {
                file.delete();
            }
            fileoutputstream = new FileOutputStream(file);
            bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
            bufferedoutputstream.write(filebyte);

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Closing the buffered stream flushes its data and also closes the file stream under
            // it, so the second close below has nothing left to do.
            if (bufferedoutputstream != null) {
                try {
                    bufferedoutputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileoutputstream != null) {
                try {
                    fileoutputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 读取文件字节流
     *
     * @param file
     * @return 文件字节流
     */
    public static byte[] readFile(File file) {
        // A directory or missing path logs an error and returns null; read errors also return
        // null.
        if (file.isFile()) {
            try (FileInputStream is = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len = 0;
                // Reads 1 KB at a time into a growing buffer, so the whole file ends up in memory.
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                return bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            BCLLog.e("文件不存在");
        }

        return null;
    }

    /**
     * 检测指定目录下录像文件
     * @param strDir 目录
     * @return TRUE(存在录像文件) FALSE(不存在录像文件)
     */
    public static boolean checkVideoFileName(String strDir) {

        File mFilearray[];
        File mFile = new File(strDir);
        // listFiles returns null when the path is not a directory or cannot be read, and the
        // method then returns false.
        mFilearray = mFile.listFiles();
        boolean ret = false;
        if (mFilearray == null) {
            return ret;
        }
        for (int i = 0; i < mFilearray.length; i++) {
            // Matching is by name only, after trimming and lowercasing, so "Clip.MP4 " counts.
            // Directories are skipped.
            if (!mFilearray[i].isDirectory() && mFilearray[i].getName().trim().toLowerCase().endsWith(".mp4"))
            {
                ret = true;
                break;
            }
        }

        return ret;
    }
    /**
     * 删除指定目录下所有录像文件
     * @param strDir 目录
     */
    public static void deleteMp4File(String strDir)
    {

        File mFilearray[];
        File mFile = new File(strDir);
        mFilearray = mFile.listFiles();
        if (mFilearray == null || mFilearray.length == 0)
        {
            return;
        }


        for (File file : mFilearray) {
            // Unlike checkVideoFileName, this loop does not skip directories. A directory whose
            // name ends in .mp4 is removed only if it is empty, because delete fails on a
            // non-empty directory.
            if (file.getName().trim().toLowerCase().endsWith(".mp4")) {
                file.delete();
            }
        }

    }


    /**
     * 复制流
     * @param inream 输入流
     * @param outputStream 输出流
     * @return
     */
    public static boolean copyFile(InputStream inream, OutputStream outputStream) {
        // Both streams are closed in the finally block, so the caller must not use them
        // afterwards.
        if(inream == null || outputStream == null){
            return false;
        }
        try {
            int byteread = 0;
            byte[] buffer = new byte[1024];
            while ((byteread = inream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteread);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                if(inream != null) inream.close();
                if(outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A return in finally overrides the earlier result, so a failed close gives false
                // even after a complete copy.
                return false;
            }
        }

        return true;
    }
    /**
     * 复制文件
     * @param src 源文件
     * @param dst 目标文件
     * @return
     */
    public static boolean copyFile(File src, File dst) {
        if(src == null || dst == null){
            return false;
        }

        FileInputStream inptStream = null;
        FileOutputStream outptStream = null;
        try {
            inptStream = new FileInputStream(src);
            // FileOutputStream creates or truncates dst. Its parent directory must already exist,
            // or the copy returns false.
            outptStream = new FileOutputStream(dst);

            int byteread = 0;
            byte[] buffer = new byte[1024];

            while ((byteread = inptStream.read(buffer)) > 0) {
                outptStream.write(buffer, 0, byteread);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                if (inptStream != null) inptStream.close();
                if (outptStream != null) outptStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // As in the stream version, a failed close turns the result into false.
                return false;
            }
        }

        return true;
    }
}
