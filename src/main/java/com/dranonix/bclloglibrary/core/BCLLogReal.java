/*
 * One shared instance owns the log folder and the file being appended to: BCLLogPrinter calls
 * writeToFile, which asks currentLogFile for the right file, and BCLCrashManager writes into
 * getCrashDir. The cached currentFile and currentDay are guarded by the instance's lock, and
 * setters that change where or how files are split reset them so the next write picks a file anew.
 * Until init gives an application or a folder is set, getLogDir is null and writes are dropped.
 * startLog and stopLog only flip session flags and add or remove the on-screen button.
 */
package com.dranonix.bclloglibrary.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

/**
 * The log kit's core: where log files go and how they are written, split and kept.
 * Files are named after the day they start ("yyyy-MM-dd.log", a further "_n" once a file reaches
 * the max length; with BY_SIZE a new file "yyyy-MM-dd_HHmmss.log" each time); files older than
 * the config's save days (today counts as the first day) are deleted at init and on the first
 * write of each new day. A started session shows a small floating "LOG" button that opens the
 * list of log files.
 */
public class BCLLogReal {

    /**
     * Marks the button inside the content view, so a second show adds nothing and hide can find it
     * again.
     */
    private static final String FLOATING_TAG = "bcl_log_floating_button";
    private static final BCLLogReal INSTANCE = new BCLLogReal();

    private Application application;
    private BCLLogStrategy strategy = new BCLLogStrategy();
    /**
     * Volatile because BCLLogPrinter reads these flags from any thread without taking the lock.
     */
    private volatile boolean started;
    private volatile boolean log2FileBySession;
    /**
     * Whether the log page colours each line by its level.
     */
    private boolean logColor = true;
    /**
     * File being appended to; null means the next write chooses one.
     */
    private File currentFile;
    /**
     * The yyyy-MM-dd day that currentFile belongs to; a different day triggers a new file and the
     * expiry cleanup.
     */
    private String currentDay;

    private BCLLogReal() {
    }

    public static BCLLogReal getInstance() {
        return INSTANCE;
    }

    /**
     * Resets the cached file so the next write recomputes the folder for this application; a null
     * strategy keeps the current one.
     */
    public synchronized void init(Application application, BCLLogStrategy logStrategy) {
        this.application = application;
        if (logStrategy != null) {
            this.strategy = logStrategy;
        }
        currentFile = null;
        currentDay = null;
        clearExpiredLogFile();
    }

    public void startLog(Activity topActivity, boolean printLog2File) {
        started = true;
        log2FileBySession = printLog2File;
        showFloatingButton(topActivity);
    }

    public void stopLog(Activity topActivity) {
        started = false;
        log2FileBySession = false;
        hideFloatingButton(topActivity);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isLog2FileBySession() {
        // File logging asked for by a session counts only while that session is started.
        return started && log2FileBySession;
    }

    public void showFloatingButton(final Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns early when the button is already present, so repeated startLog calls on one
        // activity leave a single button.
        if (content == null || content.findViewWithTag(FLOATING_TAG) != null) {
            return;
        }
        TextView button = new TextView(activity);
        button.setTag(FLOATING_TAG);
        button.setText("LOG");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xCC1E6FD9);
        // Padding is in raw pixels, not dp.
        button.setPadding(24, 16, 24, 16);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogFileListPage(activity);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(button, params);
    }

    public void hideFloatingButton(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View button = content.findViewWithTag(FLOATING_TAG);
        if (button != null) {
            content.removeView(button);
        }
    }

    /** Lists the log files, newest first; a tap shows the last lines of one. */
    public void openLogFileListPage(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Log and crash files together, newest first.
        final File[] files = listLogFiles();
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // Labels read like "name.log  (512 B)"; names[i] matches files[i], which the click
            // handler relies on when it indexes files by which.
            names[i] = files[i].getName() + "  (" + files[i].length() + " B)";
        }
        new AlertDialog.Builder(activity)
                .setTitle("Log files")
                .setItems(names, (dialog, which) -> showLogFile(activity, files[which]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showLogFile(Activity activity, File file) {
        Deque<String> lines = new ArrayDeque<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.addLast(line);
                if (lines.size() > strategy.getMaxLinesToShow()) {
                    lines.removeFirst();
                }
            }
        } catch (IOException e) {
            // A read error shows as the last line of the page instead of failing.
            lines.addLast(e.toString());
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String line : lines) {
            int start = text.length();
            text.append(line).append('\n');
            if (logColor) {
                text.setSpan(new ForegroundColorSpan(colorOf(line)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        TextView textView = new TextView(activity);
        textView.setTextSize(11);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(textView);
        new AlertDialog.Builder(activity).setTitle(file.getName()).setView(scrollView)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Takes the level from the format writeToFile uses, the character just before the first slash:
     * "...00.000 W/Main: hi" gives 'W' and the warning colour. A line with no slash, or one
     * starting with a slash, falls back to 'V' and the default colour.
     */
    private static int colorOf(String line) {
        int slash = line.indexOf('/');
        char level = slash > 0 ? line.charAt(slash - 1) : 'V';
        switch (level) {
            case 'E':
            case 'A':
                return 0xFFD32F2F;
            case 'W':
                return 0xFFF57C00;
            case 'I':
                return 0xFF388E3C;
            case 'D':
                return 0xFF1976D2;
            default:
                return 0xFF616161;
        }
    }

    /**
     * Resets the cache so the next write chooses its file again and reruns the expiry cleanup.
     */
    public synchronized void clearAllLogFile() {
        File[] files = listLogFiles();
        for (File file : files) {
            file.delete();
        }
        currentFile = null;
        currentDay = null;
    }

    public void enableLogColor() {
        logColor = true;
    }

    public void disableLogColor() {
        logColor = false;
    }

    public void setLogPrintLevel(int level) {
        // Kept in the strategy and also in BCLLogPrinter, which is what actually filters lines.
        strategy.setLogLevelToPrint(level);
        BCLLogPrinter.setLevelToPrint(level);
    }

    public void setMaxLinesToShow(int maxLineCount) {
        strategy.setMaxLinesToShow(maxLineCount);
    }

    public void setLogFileRetentionDays(int days) {
        // Stored in the printer's shared config, which clearExpiredLogFile reads; the new value
        // applies at the next cleanup.
        BCLLogPrinter.getConfig().setSaveDays(days);
    }

    public synchronized void setLogFileSplitType(BCLLogStrategy.LogFileSplitType logFileSplitType) {
        strategy.setLogFileSplitType(logFileSplitType);
        // Dropping currentFile makes the next write choose a file under the new split type;
        // currentDay is kept, so no cleanup runs.
        currentFile = null;
    }

    public void setLogFileMaxLength(long size) {
        strategy.setLogFileMaxLength(size);
    }

    public synchronized void setLogFileDir(String logFileDir) {
        strategy.setLogFileDir(logFileDir);
        // Also resets currentDay, so the first write into the new folder runs the expiry cleanup
        // there.
        currentFile = null;
        currentDay = null;
    }

    /** Folder of the log files; null before init. */
    public File getLogDir() {
        if (strategy.getLogFileDir() != null) {
            return new File(strategy.getLogFileDir());
        }
        if (application == null) {
            return null;
        }
        // The app's external files folder when one is available, else its internal files folder.
        File base = application.getExternalFilesDir(null);
        if (base == null) {
            base = application.getFilesDir();
        }
        return new File(base, "BCLLog");
    }

    /** Folder of the crash files (inside the log folder); null before init. */
    public File getCrashDir() {
        File logDir = getLogDir();
        return logDir == null ? null : new File(logDir, "crash");
    }

    /** Appends one line to the current log file. Does nothing before init. */
    public synchronized void writeToFile(int level, String tag, String msg) {
        // Resolved on every write, which is also where day rollover and the size limit are
        // handled.
        File file = currentLogFile();
        if (file == null) {
            return;
        }
        // Produces lines like "... 12:00:00.000 E/Main: boom", the shape colorOf parses when the
        // file is shown.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + levelChar(level) + "/" + tag + ": " + msg + "\n";
        // Opened in append mode and closed for each line, so every line is in the file when the
        // call returns.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.w("BCLLog", "cannot write log file " + file + ": " + e);
        }
    }

    private File currentLogFile() {
        File dir = getLogDir();
        if (dir == null) {
            return null;
        }
        // A folder that cannot be created drops the line.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // First write of a new day, or first after a reset: forget the cached file and delete
        // expired ones.
        if (!today.equals(currentDay)) {
            currentDay = today;
            currentFile = null;
            clearExpiredLogFile();
        }
        long max = strategy.getLogFileMaxLength();
        // Reuses the cached file until it reaches max; a max of zero or less means no size limit.
        if (currentFile != null && (max <= 0 || currentFile.length() < max)) {
            return currentFile;
        }
        if (strategy.getLogFileSplitType() == BCLLogStrategy.LogFileSplitType.BY_SIZE) {
            // BY_SIZE starts a new file named by the current time to the second.
            currentFile = new File(dir, today + "_" + new SimpleDateFormat("HHmmss", Locale.US).format(new Date()) + ".log");
        } else {
            File file = new File(dir, today + ".log");
            // BY_DAY probes yyyy-MM-dd.log, then _1, _2 and so on, taking the first below max:
            // with a 5 MB max and the plain file full, lines go to the _1 file. With max at zero
            // or less the loop never runs.
            for (int i = 1; max > 0 && file.length() >= max; i++) {
                file = new File(dir, today + "_" + i + ".log");
            }
            currentFile = file;
        }
        return currentFile;
    }

    /**
     * Deletes log and crash files last written before the first kept day: with save days n,
     * today and the n - 1 days before it are kept.
     */
    public synchronized void clearExpiredLogFile() {
        // Zero or negative save days turns expiry off.
        int days = BCLLogPrinter.getConfig().getSaveDays();
        if (days <= 0) {
            return;
        }
        Calendar cutoff = Calendar.getInstance();
        cutoff.set(Calendar.HOUR_OF_DAY, 0);
        cutoff.set(Calendar.MINUTE, 0);
        cutoff.set(Calendar.SECOND, 0);
        cutoff.set(Calendar.MILLISECOND, 0);
        // Cutoff is midnight days - 1 days back: with 7 save days on a Wednesday, files last
        // modified before the previous Thursday's midnight are deleted.
        cutoff.add(Calendar.DAY_OF_MONTH, -(days - 1));
        for (File file : listLogFiles()) {
            // Age is judged by last-modified time, not by the date in the name, so a file written
            // after midnight survives another day.
            if (file.lastModified() < cutoff.getTimeInMillis()) {
                file.delete();
            }
        }
    }

    private File[] listLogFiles() {
        // Crash files sit in the crash subfolder; filesIn lists only plain files, so the crash
        // folder itself never shows as a log file.
        File[] logs = filesIn(getLogDir());
        File[] crashes = filesIn(getCrashDir());
        File[] all = Arrays.copyOf(logs, logs.length + crashes.length);
        System.arraycopy(crashes, 0, all, logs.length, crashes.length);
        // Newest first by modification time.
        Arrays.sort(all, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return all;
    }

    private static File[] filesIn(File dir) {
        if (dir == null) {
            return new File[0];
        }
        // listFiles answers null for a missing or unreadable folder, which becomes an empty array.
        File[] files = dir.listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    /**
     * Any level outside VERBOSE to ERROR, such as ASSERT, is written as 'A', which colorOf shows
     * like an error.
     */
    private static char levelChar(int level) {
        switch (level) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            case Log.ERROR:
                return 'E';
            default:
                return 'A';
        }
    }
}
