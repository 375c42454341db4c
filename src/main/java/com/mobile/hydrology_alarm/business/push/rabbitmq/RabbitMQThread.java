/*
 * A single looper thread owns two RabbitMQ connections built from the broker data saved by
 * PT_PushUtils. One publishes a heartbeat every three minutes; the other consumes alarm messages
 * from a per-connection queue and shows each one as a system notification. All connection work
 * runs as messages on this thread's handler, so the handler cases run one at a time. The broker
 * consumer callback is the only code that runs on another thread, and it only posts NOTIFY
 * messages. The thread must get a context and be started before startInitMQ, startHeartSend or
 * startRmqAlarm. Calls made before that are dropped, because the handler does not exist yet. A
 * failed connect step retries every 5 seconds, up to a bounded number of attempts.
 */
package com.mobile.hydrology_alarm.business.push.rabbitmq;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.bean.PGMQInfo;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.MessageProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RabbitMQThread extends Thread {

    /**
     * Handler message codes. SEND (4) is also posted as a literal by publishHeaterToAMPQ, so the
     * two must stay equal.
     */
    private static final int RABBITMQ_CONNECTION = 1;
    private static final int ALARM_CHANNEL_CONNECTION = 101;

    private static final int QUIT = 2;
    private static final int ALARM_CHANNEL_QUIT = 201;
    private static final int SEND_HEART_QUIT = 202;

    private static final int NOTIFY = 3;
    private static final int SEND = 4;
    private static final int RABBITMQ_INIT = 5;

    private static final String EXCHANGE_NAME = "phone_alarm_exchange";

    /**
     * Lazily created singleton; QUIT clears it so the next getInstance returns a fresh, startable
     * thread.
     */
    private static RabbitMQThread instance;
    /**
     * Attempt counters for the alarm and heartbeat connections. Each create call increments its
     * counter, and the start and cancel methods reset it to 0.
     */
    private int connectAlarmTimes = 0;
    private int connectSendTimes = 0;
    /**
     * Notification id and PendingIntent request code for the next alarm; it cycles through 0 to 4.
     */
    private int notifyCount = 0;

    private Context context;

    //发送心跳
    private Channel channelSend;
    private Connection connectionSend;
    /**
     * Filled in by createSendChannel from the saved broker data, then read by pushMessage when it
     * publishes.
     */
    private String heateRottingKey = "";
    private String heateExchange = "";

    //接收报警
    private Connection connectionAlarm;
    private Channel channelAlarm;

    /**
     * Built once by setupConnectionFactory and reused by both connections; while it exists, broker
     * data saved later is not read again.
     */
    private ConnectionFactory factory;

    /**
     * Not synchronized; the singleton is created on first access with no locking.
     */
    public static RabbitMQThread getInstance() {
        if (instance == null) {
            instance = new RabbitMQThread();
        }
        return instance;
    }

    @Override
    public synchronized void start() {
        super.start();
    }

    /**
     * Only the first saved PGMQInfo entry supplies host, port and credentials. If the list, entry
     * or MqInfoBean is missing, factory stays null and the create methods retry later. Automatic
     * recovery lets the client library reconnect on its own after a network failure.
     */
    private void setupConnectionFactory() {
        try {
            if (factory == null) {

                List<PGMQInfo> pgmqInfoList = PT_PushUtils.getMQInfo(Utils.getApp());
                if (pgmqInfoList == null || pgmqInfoList.size() <= 0) {
                    return;
                }

                PGMQInfo pgmqInfo = pgmqInfoList.get(0);
                if (pgmqInfo == null) {
                    return;
                }
                PGMQInfo.MqInfoBean mqInfo = pgmqInfo.getMqInfo();
                if (mqInfo == null) {
                    return;
                }

                factory = new ConnectionFactory();
                factory.setHost(mqInfo.getIp());
                factory.setPort(mqInfo.getPort());
                factory.setUsername(mqInfo.getUserName());
                factory.setPassword(mqInfo.getPassWord());

                factory.setAutomaticRecoveryEnabled(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until run creates it and again after QUIT. Every public method checks it and does
     * nothing while it is null.
     */
    private Handler myHander;

    @Override
    public void run() {
        super.run();
        // The looper must exist before MyHandler is created, because a Handler binds to the
        // current thread's looper.
        Looper.prepare();

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later the builder is tied to the channel id that the NOTIFY case
            // registers.
            mBuilder = new Notification.Builder(context, "com.mobile.hydrology");
        } else {
            mBuilder = new Notification.Builder(context);
        }

        myHander = new MyHandler();

        // Blocks here processing messages until QUIT calls quit on this looper.
        Looper.loop();
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case RABBITMQ_INIT:
                    setupConnectionFactory();
                    break;

                case RABBITMQ_CONNECTION:
                    // Trace: from 0, six attempts run and raise the counter to 6. The seventh
                    // message sees 6 > 5, resets the counter and closes the heartbeat connection
                    // instead of trying again.
                    if (connectSendTimes > 5) {
                        connectSendTimes = 0;
                        myHander.sendEmptyMessage(SEND_HEART_QUIT);
                        return;
                    }
                    createSendChannel();
                    break;

                case ALARM_CHANNEL_CONNECTION:
                    if (connectAlarmTimes > 5) {
                        connectAlarmTimes = 0;
                        myHander.sendEmptyMessage(ALARM_CHANNEL_QUIT);
                        return;
                    }
                    createAlarmChannel();
                    break;

                case QUIT:
                    // Quitting the looper drops pending messages, but this case still runs to the
                    // end. The connections are closed here, and the handler and singleton are
                    // released.
                    Objects.requireNonNull(Looper.myLooper()).quit();
                    closeSendHeartConnection();
                    closeAlarmConnection();
                    myHander.removeCallbacksAndMessages(null);
                    myHander = null;
                    instance = null;
                    notifyCount = 0;
                    break;

                case ALARM_CHANNEL_QUIT:
                    closeAlarmConnection();
                    notifyCount = 0;
                    // The notification ids start again from 0 for the next alarm connection.
                    break;

                case SEND_HEART_QUIT:
                    closeSendHeartConnection();
                    break;

                case NOTIFY: {
                    String msMessage = msg.getData().getString("msg");

                    String contentText = getContentText(msMessage);

                    // Keeps ids in 0 to 4. After id 4 is posted the count is 5, so the next alarm
                    // resets it to 0 and replaces notification 0.
                    if (notifyCount >= 5) {
                        notifyCount = 0;
                    }
                    // Must be built before notifyCount is incremented, so the request code matches
                    // the notification id.
                    PendingIntent mPendingIntent = getPendingIntent(msMessage);

                    mBuilder.setContentTitle(StringUtils.getString(R.string.rabbitmq_app_name))//设置通知栏标题
                            .setContentText(contentText)
                            .setContentIntent(mPendingIntent)
                            .setTicker(contentText)
                            .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                            .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                            .setOngoing(false)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)//设置默认的提示音和震动方式
                            .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON

                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationChannel notificationChannel = new NotificationChannel("com.mobile.hydrology", "推送消息", NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);
                        notificationChannel.setShowBadge(true);
                        mNotificationManager.createNotificationChannel(notificationChannel);
                    }

                    Notification notifyBuilder = mBuilder.build();
                    // Assignment replaces every other flag, leaving only auto-cancel, so tapping
                    // the notification removes it.
                    notifyBuilder.flags = Notification.FLAG_AUTO_CANCEL;

                    mNotificationManager.cancel(notifyCount);
                    mNotificationManager.notify(notifyCount, notifyBuilder);
                    notifyCount++;

                    // Posts Boolean true so subscribers can react to a new alarm.
                    EventBus.getDefault().post(true);
                }
                break;

                case SEND:
                    // Publishes one heartbeat, then schedules the next SEND three minutes later.
                    pushMessage();
                    publishHeaterToAMPQ();
                    break;
            }
        }
    }

    private void pushMessage() {
        try {
            MqHeaterSendInfo mqHeaterSendInfo = new MqHeaterSendInfo();
            MqHeaterSendInfo.BusinessDataBean businessDataBean = new MqHeaterSendInfo.BusinessDataBean();

            // Uses the device's IPv4 address; the JSON body also carries the current time string.
            businessDataBean.setIp(NetworkUtils.getIPAddress(true));

            businessDataBean.setTime(TimeUtils.getNowString());

            mqHeaterSendInfo.setBusinessData(businessDataBean);

            String messageBodey = new Gson().toJson(mqHeaterSendInfo);

            // With no open channel the heartbeat for this tick is dropped, and a reconnect is
            // started instead.
            if (channelSend == null) {
                startHeartSend();
                return;
            }

            if (channelSend.isOpen()) {
                channelSend.basicPublish(heateExchange, heateRottingKey, MessageProperties.PERSISTENT_TEXT_PLAIN, messageBodey.getBytes());
            } else {
                startHeartSend();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createSendChannel() {
        // Incremented before any check, so every early return and every exception counts toward
        // the limit in the RABBITMQ_CONNECTION case.
        connectSendTimes++;

        try {
            List<PGMQInfo> pgmqInfoList = PT_PushUtils.getMQInfo(Utils.getApp());
            PGMQInfo pgmqInfo = null;

            // No break, so when several entries match the login type, the last one wins. A null
            // list throws here and is retried through the catch.
            for (PGMQInfo info : pgmqInfoList) {
                if (info == null) {
                    continue;
                }

                if ("easy7AppLogin".equals(info.getType())) {
                    pgmqInfo = info;
                }
            }

            if (pgmqInfo == null) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            List<PGMQInfo.SrcInfoBean> srcInfoList = pgmqInfo.getSrcInfo();

            if (srcInfoList == null || srcInfoList.size() == 0) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            PGMQInfo.SrcInfoBean srcInfoBean = srcInfoList.get(0);

            if (srcInfoBean == null) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            // The source id is only required to be non-empty; publishing uses the exchange and
            // routing key alone.
            String queueName = srcInfoBean.getSrcId();

            if (TextUtils.isEmpty(queueName)) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            heateRottingKey = srcInfoBean.getRoutingKeys();

            if (TextUtils.isEmpty(heateRottingKey)) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            List<PGMQInfo.ChannelInfoBean> channelInfoList = pgmqInfo.getChannelInfo();

            if (channelInfoList == null || channelInfoList.size() == 0) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            PGMQInfo.ChannelInfoBean channelInfoBean = channelInfoList.get(0);

            if (channelInfoBean == null) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            heateExchange = channelInfoBean.getChannelName();

            if (TextUtils.isEmpty(heateExchange)) {
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            // Even when setup succeeds now, the connection is made on the next attempt 5 seconds
            // later.
            if (factory == null) {
                setupConnectionFactory();
                myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
                return;
            }

            if (connectionSend != null) {
                // Any earlier connection is dropped first, so only one heartbeat connection is
                // held at a time.
                connectionSend.abort();
            }
            connectionSend = factory.newConnection();

            channelSend = connectionSend.createChannel();

            // The first heartbeat goes out three minutes after a successful connect.
            publishHeaterToAMPQ();
        } catch (Exception e) {
            e.printStackTrace();
            myHander.sendEmptyMessageDelayed(RABBITMQ_CONNECTION, 5000);
        }
    }

    private NotificationManager mNotificationManager;
    private Notification.Builder mBuilder;

    private void closeSendHeartConnection() {
        if (connectionSend == null) {
            return;
        }

        try {
            if (channelSend != null && channelSend.isOpen()) {
                channelSend.close();
            }
            if (connectionSend != null && connectionSend.isOpen()) {
                connectionSend.close();
            }
            // Fields are cleared only when both closes succeed; on an exception they keep their
            // old objects.
            connectionSend = null;
            channelSend = null;
        } catch (IOException | TimeoutException e) {
            e.printStackTrace();
        }
    }

    private void closeAlarmConnection() {
        try {
            if (channelAlarm != null && channelAlarm.isOpen()) {
                channelAlarm.close();
                channelAlarm = null;

                // Removes all notifications from this app, not only those posted for alarms.
                mNotificationManager.cancelAll();
            }
            if (connectionAlarm != null && connectionAlarm.isOpen()) {
                connectionAlarm.close();
                connectionAlarm = null;
            }
        } catch (IOException | TimeoutException e) {
            e.printStackTrace();
        }
    }

    private void createAlarmChannel() {
        // Counted before any check, so the limit in the ALARM_CHANNEL_CONNECTION case covers every
        // failure path.
        connectAlarmTimes++;

        try {
            List<PGMQInfo> pgmqInfoList = PT_PushUtils.getMQInfo(Utils.getApp());
            PGMQInfo pgmqInfo = null;

            for (PGMQInfo info : pgmqInfoList) {
                if (info == null) {
                    continue;
                }

                // Unlike the heartbeat lookup, this stops at the first entry with the alarm type.
                if ("easy7AppAlarmInfo".equals(info.getType())) {
                    pgmqInfo = info;
                    break;
                }
            }

            if (pgmqInfo == null) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            List<PGMQInfo.SrcInfoBean> srcInfoList = pgmqInfo.getSrcInfo();

            if (srcInfoList == null || srcInfoList.size() == 0) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            PGMQInfo.SrcInfoBean srcInfoBean = srcInfoList.get(0);

            if (srcInfoBean == null) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            // A new random queue name is used on each connect, so alarms sent while no queue is
            // bound are not received.
            String queueName = "Android-" + UUID.randomUUID().toString();

            if (TextUtils.isEmpty(queueName)) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            String routingKeys = srcInfoBean.getRoutingKeys();

            if (TextUtils.isEmpty(routingKeys)) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            List<PGMQInfo.ChannelInfoBean> channelInfoList = pgmqInfo.getChannelInfo();

            if (channelInfoList == null || channelInfoList.size() == 0) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            PGMQInfo.ChannelInfoBean channelInfoBean = channelInfoList.get(0);

            if (channelInfoBean == null) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            String channelName = channelInfoBean.getChannelName();

            if (TextUtils.isEmpty(channelName)) {
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            if (factory == null) {
                setupConnectionFactory();
                myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
                return;
            }

            if (connectionAlarm != null) {
                connectionAlarm.abort();
            }
            connectionAlarm = factory.newConnection();

            channelAlarm = connectionAlarm.createChannel();

            // The broker sends at most one unacknowledged alarm at a time to this consumer.
            channelAlarm.basicQos(1);

            // Durable, not exclusive, auto-delete: the broker removes the queue once its last
            // consumer unsubscribes.
            channelAlarm.queueDeclare(queueName, true, false, true, null);

            channelAlarm.queueBind(queueName, channelName, routingKeys);
            LogUtils.i("绑定报警接收队列成功", queueName, channelName, routingKeys);

            // Manual acknowledgement (autoAck false); each delivery is acked in handleDelivery
            // after it is handed to the looper.
            channelAlarm.basicConsume(queueName,
                    false,
                    new DefaultConsumer(channelAlarm) {
                        @Override
                        public void handleDelivery(String consumerTag,
                                                   Envelope envelope,
                                                   AMQP.BasicProperties properties,
                                                   byte[] body)
                                throws IOException {
                            // Runs on the client's consumer thread, so the message is only copied
                            // into a Bundle and posted. The notification work happens on the
                            // looper.
                            long deliveryTag = envelope.getDeliveryTag();

                            String message = new String(body, StandardCharsets.UTF_8);

                            Message msg = new Message();

                            Bundle data = new Bundle();
                            data.putString("msg", message);
                            msg.setData(data);
                            msg.what = NOTIFY;

                            myHander.sendMessage(msg);
                            // multiple=true also acknowledges any earlier unacknowledged
                            // deliveries on this channel.
                            channelAlarm.basicAck(deliveryTag, true);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            LogUtils.i("绑定报警接收队列失败");

            myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
        }
    }

    public void startRmqAlarm() {
        LogUtils.d();

        // Resets the attempt counter and makes the first connect attempt 5 seconds later.
        connectAlarmTimes = 0;

        if (myHander == null) {
            return;
        }
        LogUtils.d();
        myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
    }

    public void startInitMQ() {
        LogUtils.d();

        if (myHander == null) {
            return;
        }
        LogUtils.d();
        // Builds the connection factory on the looper thread with no delay.
        myHander.sendEmptyMessageDelayed(RABBITMQ_INIT, 0);
    }

    public void startHeartSend() {
        // Resets the heartbeat attempt counter before the connect, so pushMessage's reconnects
        // each start a fresh series of attempts.
        connectSendTimes = 0;

        LogUtils.d();
        if (myHander == null) {
            return;
        }
        LogUtils.d();
        myHander.sendEmptyMessage(RABBITMQ_CONNECTION);
    }

    /**
     * Returns the alarmContent field, or an empty string when the field is missing or the text is
     * not valid JSON.
     */
    private String getContentText(String msMessage) {
        String contentText = "";

        try {
            JSONObject object = new JSONObject(msMessage);

            if (object.has("alarmContent")) {
                contentText = object.getString("alarmContent");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentText;
    }

    private PendingIntent getPendingIntent(String msMessage) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("message", msMessage);
        intent.putExtras(bundle);
        intent.setClass(context, IntentReceiver.class);
        // The request code equals notifyCount, so each of the five notification slots keeps its
        // own intent. FLAG_UPDATE_CURRENT replaces the extras when a slot is reused.
        return PendingIntent.getBroadcast(context, notifyCount, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The counters are reset on the caller's thread; the shutdown itself runs on the looper
     * through QUIT.
     */
    public void cancel() {
        connectAlarmTimes = 0;
        connectSendTimes = 0;
        if (myHander != null) {
            myHander.sendEmptyMessage(QUIT);
        }
    }

    public void cancelAlarm() {
        connectAlarmTimes = 0;
        if (myHander != null) {
            myHander.sendEmptyMessage(ALARM_CHANNEL_QUIT);
        }
    }

    public void cancelSend() {
        connectSendTimes = 0;
        if (myHander != null) {
            myHander.sendEmptyMessage(SEND_HEART_QUIT);
        }
    }

    public void publishHeaterToAMPQ() {
        LogUtils.d();
        if (myHander == null) {
            return;
        }
        LogUtils.d();
        // 3 * 60 * 1000 = 180000 ms, so heartbeats are three minutes apart.
        myHander.sendEmptyMessageDelayed(4, 3 * 60 * 1000);//三分钟发一次心跳
    }
}
