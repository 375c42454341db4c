/*
 * Reaches the alarm module's IAlarmService through its ARouter path, as other parts do, with admin
 * signed in before each test. getAlarmType answers asynchronously. Its listener fills a list that
 * the test polls on the main looper, and a failure is added to that list too, so the wait ends and
 * the comparison shows the error. goAlarmDetailActivity is given only a pushed alarm's id and
 * type. It must start the detail screen carrying the server's full record for that alarm as a
 * serializable extra.
 */
package com.mobile.hydrology_alarm;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.AlarmDetailActivity;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm service other parts reach by route: alarm types, and an alarm's detail from a push. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void login() throws Exception {
        AlarmTestSupport.login("admin", "Admin123");
    }

    @Test
    public void serviceGivesAlarmTypesAndOpensPushedAlarmDetail() throws Exception {
        // The path must match the service's route; the assertion below fails if navigation yields
        // no instance.
        IAlarmService service = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation(app);
        assertNotNull(service);

        List<String> captions = new ArrayList<>();
        service.getAlarmType(app, new HCBaseResponseListener<ResponseAlarmType>() {
            @Override
            public void onSuccess(int code, ResponseAlarmType response) {
                for (ResponseAlarmType.ContentBean type : response.getContent()) {
                    captions.add(type.getStationAlarmTypeCaption());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                captions.add("failed " + e);
            }
        });
        assertTrue(AlarmTestSupport.waitUntil(() -> !captions.isEmpty(), 10000));
        assertEquals("[水位超限, 雨量超限, 水质异常]", captions.toString());

        // a pushed alarm (id and type) opens the detail screen with the alarm the server holds
        service.goAlarmDetailActivity("alarm-002", "ALARM", false);
        // The one-element array lets the lambda keep the intent it polls for.
        // getNextStartedActivity removes each intent it returns, so the first non-null one has to
        // be stored.
        Intent[] started = new Intent[1];
        assertTrue(AlarmTestSupport.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        Intent detail = started[0];
        // If the first queued start is another screen, the detail intent is expected as the next
        // one queued after it.
        if (!AlarmDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(app).getNextStartedActivity(); // under the main screen (task stack)
        }
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Station name, type name and device id are not in the push arguments, so these checks
        // prove the record was fetched from the server.
        AlarmListResponseBean.ContentBean bean = (AlarmListResponseBean.ContentBean) detail.getSerializableExtra("AlarmDetailActivity");
        assertEquals("北山雨量站", bean.getStationName());
        assertEquals("雨量超限", bean.getStationAlarmTypeName());
        assertEquals("dev-st-002", bean.getsDeviceId());
    }
}
