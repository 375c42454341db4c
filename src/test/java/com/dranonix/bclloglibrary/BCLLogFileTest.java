/*
 * Checks that the logging library, with file logging on and a 3-day retention, removes log and
 * crash files whose last-modified time is older than the retention, keeps younger ones, and writes
 * an error line into a file named after today's date. The first init only yields the two
 * directories. oldFile then creates backdated files in them. The second init is what must clean
 * them up, before one error line is logged.
 */
package com.dranonix.bclloglibrary;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.core.BCLLogReal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log lines reach the day's file, and files older than the configured days are deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BCLLogFileTest {
    /**
     * One day in milliseconds, 86,400,000. It is a long, so days * DAY in oldFile is computed in
     * long and cannot overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void writesTodaysFileAndKeepsOnlyTheConfiguredDays() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BCLLog.getLogPrintConfig().setLog2FileSwitch(true);
        // With 3 days kept, the file aged 2 days must survive, and the ones aged 4 and 5 days must
        // go.
        BCLLog.getLogPrintConfig().setSaveDays(3);
        BCLLog.init(app, true);
        File dir = BCLLogReal.getInstance().getLogDir();
        File crashDir = BCLLogReal.getInstance().getCrashDir();
        // mkdirs returns false when the directory already exists, so isDirectory lets an existing
        // one pass too.
        assertTrue(crashDir.mkdirs() || crashDir.isDirectory());
        File twoDaysOld = oldFile(dir, "two.log", 2);
        File fourDaysOld = oldFile(dir, "four.log", 4);
        File oldCrash = oldFile(crashDir, "crash_old.log", 5);

        BCLLog.init(app, true); // clean-up runs at init
        BCLLog.e("LogTest", "hello file");

        assertTrue("kept: within 3 days", twoDaysOld.exists());
        assertFalse("deleted: older than 3 days", fourDaysOld.exists());
        assertFalse("crash files follow the same rule", oldCrash.exists());
        // Locale.US keeps the digits of the name, such as 2024-03-10.log, ASCII whatever the
        // default locale is. The date uses the default time zone.
        File today = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
        String text = new String(Files.readAllBytes(today.toPath()), "UTF-8");
        // The file's text is the failure message, so a mismatch shows what was written.
        assertTrue(text, text.contains("E/LogTest: hello file"));
    }

    /**
     * Writes one line, then sets the modification time back by days; 4 days gives now minus
     * 345,600,000 ms. The assert fails the test if the file system refuses the time.
     */
    private static File oldFile(File dir, String name, int days) throws Exception {
        File file = new File(dir, name);
        // The writer is closed before the time is set, so closing cannot move the time forward
        // again.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("x\n");
        }
        assertTrue(file.setLastModified(System.currentTimeMillis() - days * DAY));
        return file;
    }
}
