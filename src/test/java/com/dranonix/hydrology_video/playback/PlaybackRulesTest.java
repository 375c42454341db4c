/*
 * Exercises three pieces of the recorded playback apart from any server: the time shaft turning
 * finger drags into times, the month calendar laying out and reporting days, and the playback
 * presenter's handler showing a toast for a device event. Each test builds its own widget or
 * player on the Robolectric application from PlaybackTestSupport. The tests share no state.
 */
package com.dranonix.hydrology_video.playback;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.CustomCalendarByRemotePlay;
import com.dranonix.hydrology_video.business.remoteplay.TimeShaftView;
import com.dranonix.hydrology_video.business.remoteplay.presenter.RemotePlayPresenter;
import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.tdmssdk.TDMSPlayerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.dranonix.hydrology_video.playback.PlaybackTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The day and time-shaft arithmetic of the recorded playback, and a device event it shows. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {

    @Test
    public void dragMovesTheTimeByTheScaleAndReleaseSeeks() {
        TimeShaftView shaft = new TimeShaftView(app());
        // Each mark of the shaft stands for 300 seconds.
        shaft.setScaleUnit(300);
        final List<Calendar> moved = new ArrayList<>();
        final List<Calendar> released = new ArrayList<>();
        // moved records every time reported while the finger moves; released records the time
        // reported when it lifts.
        shaft.setDelegate(new TimeShaftView.TimeShaftViewDelegate() {
            @Override
            public void onMoveTimeShaftChangeUp(Calendar calendar) {
                released.add(calendar);
            }

            @Override
            public void onMoveTimeShaftChange(Calendar calendar) {
                moved.add(calendar);
            }
        });
        Calendar noon = Calendar.getInstance();
        noon.set(2024, Calendar.MARCH, 10, 12, 0, 0);
        // Milliseconds are zeroed so the millisecond comparisons below are exact.
        noon.set(Calendar.MILLISECOND, 0);
        // An alarm-style file, written without leading zeros and with milliseconds.
        HardPlayFile file = new HardPlayFile();
        file.m_strStartDate = "2024-3-10";
        file.m_strStartTime = "11:5:7:3";
        file.m_strStopDate = "2024-3-10";
        file.m_strStopTime = "12:6:7:3";
        // The file spans 11:05:07 to 12:06:07 on the same day, which contains noon; after the
        // refresh the cursor sits at noon.
        shaft.refreshTimeShaft(Collections.singletonList(file), noon);
        assertEquals(noon.getTimeInMillis(), shaft.getCurTimeShaftTime().getTimeInMillis());

        // One mark (10 dp) to the right is one scale unit (300 s) back; the play time does not
        // move the shaft while the finger is on it.
        float mark = 10 * app().getResources().getDisplayMetrics().density;
        // All events share t as down time, with event times 10 ms apart.
        long t = SystemClock.uptimeMillis();
        shaft.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        shaft.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + mark, 10, 0));
        shaft.updatePlayTime(noon);
        shaft.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + 2 * mark, 10, 0));
        // The finger lifts two marks right of where it went down: 2 × 300 s = 600 s, that is
        // 600,000 ms before noon.
        assertEquals(noon.getTimeInMillis() - 600_000L, released.get(0).getTimeInMillis());
        // The last move callback also holds the lift position, not only the one-mark MOVE, which
        // would be 300,000 ms back.
        assertEquals(noon.getTimeInMillis() - 600_000L, moved.get(moved.size() - 1).getTimeInMillis());

        // A closed shaft takes no drag.
        shaft.setIsOpen(false);
        shaft.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, 100, 10, 0));
        shaft.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 10, 0));
        // Still one release: the drag on the closed shaft reported nothing.
        assertEquals(1, released.size());
    }

    @Test
    public void calendarShowsTheMonthFromSundayAndHandsOnTheDay() {
        CustomCalendarByRemotePlay calendar = new CustomCalendarByRemotePlay(app());
        final List<String> days = new ArrayList<>();
        // Only day clicks are recorded, as "position date".
        calendar.setCustomCalendarClickListener(new CustomCalendarByRemotePlay.onCustomCalendarClickListener() {
            @Override
            public void onLeftRowClick() {
            }

            @Override
            public void onRightRowClick() {
            }

            @Override
            public void onTitleClick(String date, Date currentDate) {
            }

            @Override
            public void onWeekClick(int position, String weekString) {
            }

            @Override
            public void onDayClick(int position, String dateString) {
                days.add(position + " " + dateString);
            }
        });
        // Until a month is set, the title shows the current month in the calendar's own month
        // format.
        assertEquals(calendar.getMonthStr(new Date()), titleOf(calendar));
        // February 2024 has 29 days and starts on a Thursday (grid position 4).
        calendar.setMonth("2024-02");
        // Day cells carry their date, yyyy-MM-dd, as view tag.
        calendar.findViewWithTag("2024-02-01").performClick();
        calendar.findViewWithTag("2024-02-29").performClick();
        assertNull(calendar.findViewWithTag("2024-03-01"));
        // With Sunday at position 0, Thursday 1 February is at 4, and the 29th is at 4 + 28 = 32.
        assertEquals("[4 2024-02-01, 32 2024-02-29]", days.toString());
        // Months roll over the year.
        calendar.setMonth("2024-12");
        // Moving one month on from December gives January of the next year.
        calendar.monthChange(1);
        assertEquals("2025-01", titleOf(calendar));
    }

    private static String titleOf(CustomCalendarByRemotePlay calendar) {
        // The title is the second child of the calendar's first child. A change of layout order
        // breaks this lookup.
        return ((TextView) ((android.view.ViewGroup) calendar.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    @Test
    public void aFullPlaybackConnectionCountFromTheDeviceIsShown() throws Exception {
        // Utils gets the application before any toast is shown.
        Utils.init(app());
        // The presenter's private handler is read by reflection so the player can post straight to
        // it.
        Field events = RemotePlayPresenter.class.getDeclaredField("sHandler");
        events.setAccessible(true);
        // The device's player reports event 30 (playback connections full) to the playback screen.
        TDMSPlayerInfo player = new TDMSPlayerInfo("player-1", "host-1", 1, 0);
        player.setHandler((Handler) events.get(new RemotePlayPresenter()));
        player.sendMainMessage(30, "", 0);
        // Running the main looper delivers the posted message, so the toast exists before it is
        // read.
        ShadowLooper.idleMainLooper();
        // The toast shows its text in its own view, so the text is read from android.R.id.message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app().getString(R.string.device_remoteplay_connect_full), toast.getText().toString());
    }
}
