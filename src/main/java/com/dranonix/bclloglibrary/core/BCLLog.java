package com.dranonix.bclloglibrary.core;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.dranonix.bclloglibrary.ftp.FTPServiceHelper;
import com.dranonix.bclloglibrary.loginfo.BCLCrashManager;
import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

/**
 * 本类为本库调用入口
 */
public class BCLLog {
  /**
   * 初始化本库
   *
   * @param application Application 对象
   * @param logToConsole 是否将日志信息打印到 Console
   */
  public static void init(Application application, boolean logToConsole) {
    // Uses a default strategy. Its log level also becomes the printer's print level.
    init(application, new BCLLogStrategy(), logToConsole);
  }

  /**
   * 初始化本库
   *
   * @param application Application 对象
   * @param logStrategy 日志打印策略
   * @param logToConsole 是否将日志信息打印到 Console
   */
  public static void init(Application application, BCLLogStrategy logStrategy, boolean logToConsole) {
    // The strategy goes to the core, and console output and print level go to the printer, with
    // the level taken from the same strategy.
    BCLLogReal.getInstance().init(application, logStrategy);
    BCLLogPrinter.setLog2Console(logToConsole);
    BCLLogPrinter.setLevelToPrint(logStrategy.getLogLevelToPrint());
  }

  /**
   * 启动日志方法（会加载日志页面，有日志浮窗）
   *
   * @param printLog2File 是否要将打印/记录的日志信息写入文件
   */
  public static void startLog(boolean printLog2File) {
    // Targets whichever activity is on top at call time, so call it once the activity that should
    // host the floating button is showing.
    BCLLog.startLog(ActivityUtils.getTopActivity(), printLog2File);
  }

  /**
   * 启动日志方法（会加载日志页面，有日志浮窗）
   *
   * @param topActivity 展示日志浮窗的 Activity
   * @param printLog2File 是否要将打印/记录的日志信息写入文件
   */
  public static void startLog(Activity topActivity, boolean printLog2File) {
    // Starting also turns the printer's debug flag on. stopLog restores it.
    BCLLogReal.getInstance().startLog(topActivity, printLog2File);
    BCLLogPrinter.setDebugFlag(true);
  }

  /**
   * 默认启动日志方法（会加载日志页面，有日志浮窗）
   */
  public static void startLog() {
    // The no-argument start uses the current top activity and also writes logs to file.
    BCLLog.startLog(ActivityUtils.getTopActivity());
  }

  /**
   * 默认启动日志方法（会加载日志页面，有日志浮窗）
   *
   * @param topActivity 展示日志浮窗的 Activity
   */
  public static void startLog(Activity topActivity) {
    // Defaults to writing logs to file as well.
    BCLLog.startLog(topActivity, true);
  }

  /**
   * 关闭日志方法（会卸载日志页面）
   */
  public static void stopLog() {
    // Uses the activity on top at call time, which need not be the one passed to startLog.
    BCLLog.stopLog(ActivityUtils.getTopActivity());
  }

  /**
   * 关闭日志方法（会卸载日志页面）
   *
   * @param topActivity 展示日志浮窗的 Activity
   */
  public static void stopLog(Activity topActivity) {
    BCLLogReal.getInstance().stopLog(topActivity);
    // Undoes the debug flag set by startLog.
    BCLLogPrinter.restoreDebugFlag();
  }

  /**
   * 显示日志浮窗
   */
  public static void showFloatingButton() {
    // Shows and hides act on the activity on top at call time.
    BCLLogReal.getInstance().showFloatingButton(ActivityUtils.getTopActivity());
  }

  /**
   * 隐藏日志浮窗
   */
  public static void hideFloatingButton() {
    BCLLogReal.getInstance().hideFloatingButton(ActivityUtils.getTopActivity());
  }

  /**
   *  查询是否正在打印日志
   * @return 若正在打印日志返回 true，若未打印日志返回 false
   */
  public static boolean isStarted(){
    return  BCLLogReal.getInstance().isStarted();
  }

  /**
   * 启动内嵌的 FTP 服务
   */
  public static void startFTP() {
    // The FTP service is started and stopped with the current top activity as its context.
    FTPServiceHelper.startFTPService(ActivityUtils.getTopActivity());
  }

  /**
   * 关闭内嵌的 FTP 服务
   */
  public static void stopFTP() {
    FTPServiceHelper.stopFTPService(ActivityUtils.getTopActivity());
  }

  /**
   * 打开日志文件列表页面
   */
  public static void openLogFileListPage() {
    openLogFileListPage(ActivityUtils.getTopActivity());
  }

  /**
   * 打开日志文件列表页面
   *
   * @param topActivity 展示日志文件列表页面的 Activity
   */
  public static void openLogFileListPage(Activity topActivity) {
    BCLLogReal.getInstance().openLogFileListPage(topActivity);
  }

  /**
   * 删除所有日志文件和崩溃日志文件
   */
  public static void clearAllLogFile() {
    // Removes both regular log files and crash log files.
    BCLLogReal.getInstance().clearAllLogFile();
  }

  /**
   * 打印带高亮彩色背景的日志
   */
  public static void enableLogColor() {
    BCLLogReal.getInstance().enableLogColor();
  }

  /**
   * 打印不带高亮彩色背景（使用 ASCII 颜色字符区分不同 Level 的日志）
   */
  public static void disableLogColor() {
    BCLLogReal.getInstance().disableLogColor();
  }

  /**
   * 设置可以打印日志的 Level
   *
   * @param level 日志等级
   */
  public static void setLogPrintLevel(int level) {
    BCLLogReal.getInstance().setLogPrintLevel(level);
  }

  /**
   * 设置日志 Activity 中可以显示的最大的行数
   *
   * @param maxLineCount 要显示的最大日志行数
   */
  public static void setMaxLinesToShow(int maxLineCount) {
    BCLLogReal.getInstance().setMaxLinesToShow(maxLineCount);
  }

  /**
   * 设置 App 记录的日志文件的保留天数
   *
   * @param days 日志文件保留天数
   */
  public static void setLogFileRetentionDays(int days) {
    BCLLogReal.getInstance().setLogFileRetentionDays(days);
  }

  /**
   * 设置 App 记录日志的源文件的分割策略
   *
   * @param logFileSplitType 日志文件分割策略
   */
  public static void setLogFileSplitType(BCLLogStrategy.LogFileSplitType logFileSplitType) {
    BCLLogReal.getInstance().setLogFileSplitType(logFileSplitType);
  }

  /**
   *  设置单个日志文件可容纳的最大数据量
   *
   * @param size 最大的数据量（单位是 Byte）
   */
  public static void setLogFileMaxLength(long size) {
    BCLLogReal.getInstance().setLogFileMaxLength(size);
  }

  /**
   * 设置日志文件保存的路径
   *
   * @param logFileDir 日志文件路径
   */
  public static void setLogFileDir(String logFileDir) {
    BCLLogReal.getInstance().setLogFileDir(logFileDir);
  }

  /**
   * 将捕获到的异常写入文件（需要手动调用）
   *
   * @param throwable 捕获到的异常信息
   */
  public static void saveCrashLogToFile(Throwable throwable){
    // Only writes when called. This method installs no handler of its own.
    BCLCrashManager.getInstance().saveCrashInfo2File(throwable);
  }

  /**
   * 日志打印配置类
   *
   * @return 日志配置
   */
  public static BCLLogPrintConfig getLogPrintConfig() {
    return BCLLogPrinter.getConfig();
  }

  /**
   * 打印 Verbose 级别的日志
   *
   * @param msg 需要打印的日志
   */
  public static void v(String msg) {
    BCLLogPrinter.v(msg);
  }

  /**
   * 打印 Verbose 级别的日志
   *
   * @param tag 日志 Tag
   * @param msg 想要打印的日志
   */
  public static void v(String tag, String msg) {
    BCLLogPrinter.v(tag, msg);
  }

  /**
   * 打印 Info 级别的日志
   *
   * @param msg 需要打印的日志
   */
  public static void i(String msg) {
    BCLLogPrinter.i(msg);
  }

  /**
   * 打印 Info 级别的日志
   *
   * @param tag 日志 Tag
   * @param msg 需要打印的日志
   */
  public static void i(String tag, String msg) {
    BCLLogPrinter.i(tag, msg);
  }

  /**
   * 打印 Debug 级别的日志
   *
   * @param msg 需要打印的日志
   */
  public static void d(String msg) {
    BCLLogPrinter.d(msg);
  }

  /**
   * 打印 Debug 级别的日志
   *
   * @param tag 日志 Tag
   * @param msg 需要打印的日志
   */
  public static void d(String tag, String msg) {
    BCLLogPrinter.d(tag, msg);
  }

  /**
   * 打印 Warn 级别的日志
   *
   * @param msg 需要打印的日志
   */
  public static void w(String msg) {
    BCLLogPrinter.w(msg);
  }

  /**
   * 打印 Warn 级别的日志
   *
   * @param tag 日志 Tag
   * @param msg 需要打印的日志
   */
  public static void w(String tag, String msg) {
    BCLLogPrinter.w(tag, msg);
  }

  /**
   * 打印 Error 级别的日志
   *
   * @param msg 需要打印的日志
   */
  public static void e(String msg) {
    BCLLogPrinter.e(msg);
  }

  /**
   * 打印 Error 级别的日志
   *
   * @param tag 日志 Tag
   * @param msg 需要打印的日志
   */
  public static void e(String tag, String msg) {
    BCLLogPrinter.e(tag, msg);
  }

  /**
   * 打印 Assert 级别的日志
   *
   * @param msg 需要打印的日志
   */
  public static void wtf(String msg) {
    BCLLogPrinter.wtf(msg);
  }

  /**
   * 打印 Assert 级别的日志
   *
   * @param tag 日志 Tag
   * @param msg 需要打印的日志
   */
  public static void wtf(String tag, String msg) {
    BCLLogPrinter.wtf(tag, msg);
  }

  /**
   * 打印 JSON，XML 等格式文本的日志
   *
   * @param msg 需要打印的格式化文本日志
   */
  public static void file(String msg) {
    // For structured text such as JSON or XML.
    BCLLogPrinter.file(msg);
  }

  /**
   * 打印 JSON，XML 等格式文本的日志
   *
   * @param tag 日志 Tag
   * @param msg 需要打印的格式化文本日志
   */
  public static void file(String tag, String msg) {
    BCLLogPrinter.file(tag, msg);
  }
}
