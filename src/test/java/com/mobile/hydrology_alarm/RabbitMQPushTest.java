/*
 * Drives the RabbitMQ alarm push end to end against a broker on this machine. The stub server's
 * login data bus is pointed at that broker, and the test declares the alarm and login topic
 * exchanges itself. It then logs in and restarts the process-wide push thread the way the main
 * screen does, and publishes alarms that must appear as notifications. Each notification's
 * broadcast tap, run through IntentReceiver, must open AlarmDetailActivity for its own alarm.
 * Last, the main looper is moved three minutes and a heartbeat is read from a queue bound to the
 * login exchange.
 */
package com.mobile.hydrology_alarm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.AlarmDetailActivity;
import com.mobile.hydrology_alarm.business.push.rabbitmq.IntentReceiver;
import com.mobile.hydrology_alarm.business.push.rabbitmq.PT_PushUtils;
import com.mobile.hydrology_alarm.business.push.rabbitmq.RabbitMQThread;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.hydrology_main.business.main.bean.MqInfoRequestBean;
import com.mobile.hydrology_main.business.main.bean.MqInfoResponseBean;
import com.mobile.hydrology_main.business.main.web.HomeWebImpl;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.stubserver.StubServer;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.GetResponse;
import com.rabbitmq.client.MessageProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.mobile.hydrology_alarm.AlarmTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm push over RabbitMQ (private network) with a real broker: the data bus the server
 * hands out, the app's queue on the alarm channel, a delivered alarm becoming a notification whose
 * tap opens the alarm's detail, and the heartbeat on the login channel.
 */
@RunWith(RobolectricTestRunner.class)
public class RabbitMQPushTest {
    /**
     * Robolectric's application context, used for preferences, user info and the notification
     * service.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Shared stub server; its "login" data is edited in place below, so the data bus request made
     * later in this process sees the changed port.
     */
    private final StubServer server = TestServer.get();

    @Test
    public void brokerAlarmBecomesNotificationThatOpensDetailAndHeartbeatIsSent() throws Exception {
        // Broker of this machine; its port replaces the one in the stub's data bus entries.
        AlarmBroker broker = AlarmBroker.get();
        // Every dataBus entry's mqInfo gets the local port before the app fetches the data bus, so
        // the MQ info the app saves leads its push thread here.
        for (Object o : server.data("login").getJSONArray("dataBus")) {
            ((JSONObject) o).getJSONObject("mqInfo").put("port", broker.port); // the broker of this machine
        }
        // The test plays the platform side on its own connection and uses one channel both to
        // publish alarms and to read heartbeats.
        Connection platform = broker.connect();
        Channel bus = platform.createChannel();
        // Both exchanges are declared before the app connects, so the test can bind and publish
        // without waiting for the app to create them.
        AlarmBroker.declareTopic(bus, "easy7.app.alarm");
        AlarmBroker.declareTopic(bus, "easy7.app.login");
        // queueDeclare with no arguments makes a server-named, exclusive, auto-delete queue; bound
        // with key "app.login", it catches only heartbeats published under that key.
        String heartbeats = bus.queueDeclare().getQueue();
        bus.queueBind(heartbeats, "easy7.app.login", "app.login");

        com.mobile.hydrology.init.InitApplication.getInstance().initThirdSDK(); // as the privacy consent does (push SDK)
        AlarmTestSupport.login("admin", "Admin123");
        PT_PushUtils.setPushLocalStatus(app, 1); // private network: alarms over RabbitMQ

        // a push thread another test's main screen left running (it lives as long as the process) quits first
        PT_PushUtils.unRegistRabbitMQPush();
        // The wait passes only once getInstance hands back a thread that has not been started, so
        // the registration below starts a fresh one.
        assertTrue(waitUntil(() -> RabbitMQThread.getInstance().getState() == Thread.State.NEW, 10000));

        // what the main screen does after login (HMMainPresenter): start the thread, fetch the data bus, connect
        PT_PushUtils.registRabbitMQPush(app);
        // A started thread parked in WAITING or TIMED_WAITING is idle, so the test waits for that
        // state before handing it the MQ work.
        assertTrue(waitUntil(() -> RabbitMQThread.getInstance().getState() == Thread.State.WAITING
                || RabbitMQThread.getInstance().getState() == Thread.State.TIMED_WAITING, 10000));
        // Same request as the main screen's: the logged-in user's platform IP and user id, and the
        // two data bus types for alarms and login.
        MqInfoRequestBean request = new MqInfoRequestBean();
        request.setPlatformIp(AKUserUtils.getUserInfo(app).getPlatformIP());
        request.setUserId(AKUserUtils.getUserInfo(app).getUserId());
        request.setTypes(new String[]{"easy7AppAlarmInfo", "easy7AppLogin"});
        // One-element array so the callback can set a flag that the wait below reads.
        boolean[] saved = new boolean[1];
        // On success the content is saved first, since getMQInfo below reads the saved list; then
        // MQ setup and the heartbeat are started on the thread, and push is turned on through the
        // router's alarm service.
        HomeWebImpl.getMQInfo(app, AKAuthManager.getInstance().getBaseUrl() + "/pangu/appmanage/queryDataBusResourceByType", request,
                new RequestInterceptListener<MqInfoResponseBean>() {
                    @Override
                    public void onRealSuccess(int code, MqInfoResponseBean response) {
                        PT_PushUtils.saveMQInfo(app, response.getContent());
                        RabbitMQThread.getInstance().startInitMQ();
                        RabbitMQThread.getInstance().startHeartSend();
                        ((IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation()).turnOnPush();
                        saved[0] = true;
                    }

                    @Override
                    public void onRealFailure(Throwable e) {
                        // A failed request fails the test from inside the callback.
                        throw new AssertionError(e);
                    }
                }, AKUserUtils.getDynamicHeader(app));
        assertTrue(waitUntil(() -> saved[0], 10000));
        // The saved password is the broker's default "guest", kept as received because the entry
        // is marked not encrypted.
        assertEquals("guest", PT_PushUtils.getMQInfo(app).get(0).getMqInfo().getPassWord()); // marked not encrypted

        // the app binds its own queue to the alarm channel (after its 5 s delay)
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Message body the app parses; alarmContent must become the notification text.
        String alarm = "{\"alarmId\":\"alarm-001\",\"alarmType\":\"ALARM\",\"alarmContent\":\"北河水位站：水位超限\"}";
        // Each pass publishes again while no notification exists, because the exchange drops a
        // message that arrives before the app's queue is bound; publishing stops once one shows,
        // within 20 s.
        assertTrue("notification", waitUntil(() -> {
            try {
                if (shadowOf(notifications).getAllNotifications().isEmpty()) {
                    // Key "alarm.water" on the alarm topic exchange; delivery depends on the app's
                    // binding matching it.
                    bus.basicPublish("easy7.app.alarm", "alarm.water", MessageProperties.PERSISTENT_TEXT_PLAIN, alarm.getBytes(StandardCharsets.UTF_8));
                    // Gives the delivery time to land before the emptiness check, so the loop does
                    // not publish again at once.
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !shadowOf(notifications).getAllNotifications().isEmpty();
        }, 20000));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("北河水位站：水位超限", notification.extras.getString(Notification.EXTRA_TEXT));
        // The title comes from the app's rabbitmq_app_name string; the app posts on channel
        // "com.mobile.hydrology".
        assertEquals(app.getString(R.string.rabbitmq_app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("com.mobile.hydrology", notification.getChannelId());

        // a second alarm stands beside the first; the app builds both on one builder (Android keeps
        // a copy of each notification, Robolectric the one object), so each tap is taken as it shows
        Map<String, PendingIntent> taps = new LinkedHashMap<>();
        // Keys are the expected alarm contents; LinkedHashMap keeps the taps in publish order when
        // they are replayed.
        taps.put("北河水位站：水位超限", notification.contentIntent);
        String second = "{\"alarmId\":\"alarm-003\",\"alarmType\":\"ALARM\",\"alarmContent\":\"南湖水质站：水质异常\"}";
        // Published once only: the first notification proves the app's queue is already bound.
        bus.basicPublish("easy7.app.alarm", "alarm.quality", MessageProperties.PERSISTENT_TEXT_PLAIN, second.getBytes(StandardCharsets.UTF_8));
        Notification[] shown = new Notification[1];
        // The second notification is found by its text, not its position, and kept in shown so its
        // own tap can be taken.
        assertTrue("second notification", waitUntil(() -> (shown[0] = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "南湖水质站：水质异常".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().orElse(null)) != null, 10000));
        taps.put("南湖水质站：水质异常", shown[0].contentIntent);

        // tapping each: the receiver gets that notification's message and its own alarm's detail opens
        for (Map.Entry<String, PendingIntent> tap : taps.entrySet()) {
            // Each tap must be an immutable broadcast PendingIntent aimed at IntentReceiver.
            assertTrue(shadowOf(tap.getValue()).isBroadcast());
            assertTrue(shadowOf(tap.getValue()).isImmutable());
            Intent broadcast = shadowOf(tap.getValue()).getSavedIntent();
            assertEquals(IntentReceiver.class.getName(), broadcast.getComponent().getClassName());
            // The saved intent is handed to a new receiver by hand, as the broadcast would deliver
            // it.
            new IntentReceiver().onReceive(app, broadcast);
            Intent[] started = new Intent[1];
            // Started intents are drained until one is AlarmDetailActivity, skipping any other
            // start in between.
            assertTrue(waitUntil(() -> (started[0] = AlarmTestSupport.nextStarted()) != null
                    && AlarmDetailActivity.class.getName().equals(started[0].getComponent().getClassName()), 10000));
            // The detail bean's description must equal that tap's alarm content, so each tap opens
            // its own alarm and not the latest one.
            assertEquals(tap.getKey(), ((AlarmListResponseBean.ContentBean) started[0].getSerializableExtra("AlarmDetailActivity")).getDescription());
        }
        // Opening the detail made the app request the alarm's particulars from the server.
        assertTrue(server.received("/pangu/appmanage/getAlarmParticulars"));

        // the heartbeat goes out on the login channel every three minutes
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        GetResponse[] beat = new GetResponse[1];
        // basicGet with auto-ack takes at most one message and returns null while the queue is
        // empty, so the wait keeps polling.
        assertTrue("heartbeat", waitUntil(() -> {
            try {
                return (beat[0] = bus.basicGet(heartbeats, true)) != null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        // The heartbeat body is JSON holding a businessData object.
        JSONObject data = JSON.parseObject(new String(beat[0].getBody(), StandardCharsets.UTF_8)).getJSONObject("businessData");
        assertNotNull(data.getString("time"));
        // Only the key is required; its value may be null.
        assertTrue(data.containsKey("ip"));

        // Stops the process-wide push thread and closes the platform connection, so neither
        // reaches later tests.
        PT_PushUtils.unRegistRabbitMQPush();
        platform.close();
    }
}
