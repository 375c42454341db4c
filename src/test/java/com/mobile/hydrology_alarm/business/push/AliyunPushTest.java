/*
 * Checks what opening a cloud push notice does. MyMessageIntentService.onNotificationOpened with
 * an alarm payload must show the login-status toast and start nothing before login, then open
 * AlarmDetailActivity after login, and it must not throw when the payload is empty. In popup mode,
 * ALiPopupPushActivity.onSysNoticeOpened with a JUDGE extra must open the judgement detail with
 * the payload's id and finish the popup.
 */
package com.mobile.hydrology_alarm.business.push;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.example.hydrology_judgement.business.detail.view.HJAlarmJudgementDetailActivity;
import com.mobile.hydrology_alarm.AlarmTestSupport;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.AlarmDetailActivity;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.mobile.hydrology_alarm.AlarmTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cloud path of alarm push: what the push SDK hands the manifest's push service and popup activity
 * (the stand-in SDK delivers nothing by itself, so the test hands it over).
 */
@RunWith(RobolectricTestRunner.class)
public class AliyunPushTest {
    /**
     * Robolectric's application context, passed to the service callbacks and used for strings.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void openedNoticesOpenTheAlarmOrTheJudgementOfTheirPayload() throws Exception {
        // Built through Robolectric so the service has its context; the test then calls its
        // callback directly.
        MyMessageIntentService service = Robolectric.setupService(MyMessageIntentService.class);
        service.onNotificationOpened(app, "报警", "南湖水质站", "{\"sid\":\"alarm-003\",\"alarmType\":\"ALARM\"}");
        // Before login only the toast shows, and no activity has been started.
        assertEquals(app.getString(R.string.alarm_platform_login_status), AlarmTestSupport.latestToast());
        assertNull(AlarmTestSupport.nextStarted());

        AlarmTestSupport.login("admin", "Admin123");
        service.onNotificationOpened(app, "报警", "南湖水质站", "{\"sid\":\"alarm-003\",\"alarmType\":\"ALARM\"}");
        Intent[] started = new Intent[1];
        // Started intents are drained until AlarmDetailActivity appears, within 10 s.
        assertTrue(waitUntil(() -> (started[0] = AlarmTestSupport.nextStarted()) != null
                && AlarmDetailActivity.class.getName().equals(started[0].getComponent().getClassName()), 10000));
        assertEquals("南湖水质站", ((AlarmListResponseBean.ContentBean) started[0].getSerializableExtra("AlarmDetailActivity")).getStationName());
        // a notice without a payload is opened without a crash
        service.onNotificationOpened(app, "报警", "南湖水质站", "");

        // popup mode: a judgement notice opens the judgement's detail and the popup closes
        ALiPopupPushActivity popup = Robolectric.buildActivity(ALiPopupPushActivity.class).setup().get();
        Map<String, String> extra = new HashMap<>();
        extra.put("alarmType", "JUDGE");
        // businessParameters is itself a JSON string; its id must reach the judgement detail as
        // the "id" extra.
        extra.put("businessParameters", "{\"id\":\"judge-006\"}");
        popup.onSysNoticeOpened("研判", "北山雨量站", extra);
        Intent judgement = AlarmTestSupport.nextStarted();
        assertEquals(HJAlarmJudgementDetailActivity.class.getName(), judgement.getComponent().getClassName());
        assertEquals("judge-006", judgement.getStringExtra("id"));
        // After opening the judgement, the popup activity finishes itself.
        assertTrue(popup.isFinishing());
    }
}
