/*
 * Runs a Looper on its own thread and drives every broker step through handler messages, so the
 * factory, connection and channel fields are only touched on that thread. A caller gets the
 * singleton and starts it, then calls startInitMQ to build the factory and startRmqAlarm to
 * connect and consume. Each delivery is parsed on the client's consumer thread and posted to the
 * main thread for the delegate. cancel queues QUIT and drops the singleton.
 */
package com.mobile.hydrology_site.rabbitmq;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.hydrology_alarm.business.alarm.bean.PGMQInfo;
import com.mobile.hydrology_alarm.business.push.rabbitmq.PT_PushUtils;
import com.mobile.hydrology_site.bean.WaterLevel;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * The site screen's RabbitMQ thread: binds a queue of its own to the exchange of the
 * "easy7AppAlarmInfo" data-bus resource (kept by PT_SiteUtils.saveMQInfo) and hands every message,
 * read as a WaterLevel, to the delegate on the main thread. A failed connection is tried again
 * every 5 s, at most 5 times.
 */
public class SiteRabbitMQThread extends Thread {

    /**
     * Called on the main thread, once for each message that parses.
     */
    public interface RabbitMQThreadDelegate {
        void getWaterLevel(WaterLevel waterLevel);
    }

    private static final int RABBITMQ_INIT = 5;
    private static final int ALARM_CHANNEL_CONNECTION = 101;
    private static final int QUIT = 2;

    private static SiteRabbitMQThread instance;

    /**
     * Bound to the main looper, so posted delegate calls run on the UI thread whatever thread the
     * consumer uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created inside run, so it stays null until the thread has started and reached that point;
     * startInitMQ, startRmqAlarm and retry do nothing until then.
     */
    private Handler myHander;
    private RabbitMQThreadDelegate delegate;
    private ConnectionFactory factory;
    private Connection connectionAlarm;
    private Channel channelAlarm;
    private int connectAlarmTimes = 0;

    public static synchronized SiteRabbitMQThread getInstance() {
        if (instance == null) {
            instance = new SiteRabbitMQThread();
        }
        return instance;
    }

    public void setDelegate(RabbitMQThreadDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // prepare must come before the Handler is built on Looper.myLooper(); loop then blocks
        // until QUIT quits it.
        Looper.prepare();
        myHander = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case RABBITMQ_INIT:
                        setupConnectionFactory();
                        break;
                    case ALARM_CHANNEL_CONNECTION:
                        // The counter is 0 on the first try and rises by one per attempt, so this
                        // check passes at 0 through 5. That gives six attempts, the first plus
                        // five retries 5 s apart; after that the counter is zeroed and no further
                        // retry is queued.
                        if (connectAlarmTimes > 5) {
                            connectAlarmTimes = 0;
                            return;
                        }
                        createAlarmChannel();
                        break;
                    case QUIT:
                        // Pending messages are removed after closing, which drops any queued retry
                        // so nothing reconnects; quitting the looper lets run return and the
                        // thread end.
                        closeAlarmConnection();
                        removeCallbacksAndMessages(null);
                        Looper looper = Looper.myLooper();
                        if (looper != null) {
                            looper.quit();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        Looper.loop();
    }

    private PGMQInfo alarmInfo() {
        // Re-reads the saved set-up on each call, so a later saveMQInfo is seen by the next
        // attempt; null means nothing was saved or no entry matched.
        List<PGMQInfo> pgmqInfoList = PT_PushUtils.getMQInfo(Utils.getApp());
        if (pgmqInfoList == null) {
            return null;
        }
        for (PGMQInfo info : pgmqInfoList) {
            if (info != null && "easy7AppAlarmInfo".equals(info.getType())) {
                return info;
            }
        }
        return null;
    }

    private void setupConnectionFactory() {
        PGMQInfo info = alarmInfo();
        // Without a usable entry the factory is left as it was, possibly null.
        if (info == null || info.getMqInfo() == null) {
            return;
        }
        PGMQInfo.MqInfoBean mqInfo = info.getMqInfo();
        factory = new ConnectionFactory();
        factory.setHost(mqInfo.getIp());
        factory.setPort(mqInfo.getPort());
        factory.setUsername(mqInfo.getUserName());
        factory.setPassword(mqInfo.getPassWord());
        factory.setAutomaticRecoveryEnabled(true);
    }

    private void createAlarmChannel() {
        // Counted before any check, so an attempt that ends early for missing set-up still uses up
        // one try.
        connectAlarmTimes++;
        try {
            PGMQInfo info = alarmInfo();
            if (info == null || info.getSrcInfo() == null || info.getSrcInfo().isEmpty()
                    || info.getChannelInfo() == null || info.getChannelInfo().isEmpty()) {
                retry();
                return;
            }
            // Only the first source entry and the first channel entry are used.
            String routingKeys = info.getSrcInfo().get(0).getRoutingKeys();
            String channelName = info.getChannelInfo().get(0).getChannelName();
            if (TextUtils.isEmpty(routingKeys) || TextUtils.isEmpty(channelName)) {
                retry();
                return;
            }
            // A missing factory is built now, but the connect waits for the next retry 5 s later,
            // and that wait counts as an attempt.
            if (factory == null) {
                setupConnectionFactory();
                retry();
                return;
            }
            String queueName = "Android-site-" + UUID.randomUUID();
            connectionAlarm = factory.newConnection();
            channelAlarm = connectionAlarm.createChannel();
            // A prefetch of 1 means the broker sends the next message only after the previous one
            // is acked.
            channelAlarm.basicQos(1);
            // Arguments are durable, not exclusive, auto-delete: the broker may drop the queue
            // once its last consumer is gone.
            channelAlarm.queueDeclare(queueName, true, false, true, null);
            channelAlarm.queueBind(queueName, channelName, routingKeys);
            channelAlarm.basicConsume(queueName, false, new DefaultConsumer(channelAlarm) {
                @Override
                public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                    String message = new String(body, StandardCharsets.UTF_8);
                    try {
                        // Parsing runs on the client's consumer thread; only the delegate call
                        // moves to the main thread.
                        final WaterLevel waterLevel = JSON.parseObject(message, WaterLevel.class);
                        mainHandler.post(() -> {
                            // The delegate is read when the post runs, so after cancel clears it,
                            // deliveries already queued are dropped.
                            if (delegate != null) {
                                delegate.getWaterLevel(waterLevel);
                            }
                        });
                    } catch (RuntimeException e) {
                        LogUtils.e("SiteRabbitMQThread: not a water level: " + message);
                    }
                    // Acked whether or not parsing worked, because autoAck is false; a message
                    // that is not a water level is therefore not sent again.
                    getChannel().basicAck(envelope.getDeliveryTag(), false);
                }
            });
            // Reached only once consuming is set up, so the next failure gets a full set of tries.
            connectAlarmTimes = 0;
        } catch (Exception e) {
            LogUtils.e("SiteRabbitMQThread: bind failed: " + e);
            // Closes whatever was opened before the failure, so a retry does not leave a spare
            // connection behind.
            closeAlarmConnection();
            retry();
        }
    }

    private void retry() {
        if (myHander != null) {
            myHander.sendEmptyMessageDelayed(ALARM_CHANNEL_CONNECTION, 5000);
        }
    }

    private void closeAlarmConnection() {
        try {
            if (channelAlarm != null && channelAlarm.isOpen()) {
                channelAlarm.close();
            }
            if (connectionAlarm != null && connectionAlarm.isOpen()) {
                connectionAlarm.close();
            }
        } catch (IOException | TimeoutException e) {
            LogUtils.e("SiteRabbitMQThread: close failed: " + e);
        }
        // Cleared even when closing threw, so the next attempt starts from scratch.
        channelAlarm = null;
        connectionAlarm = null;
    }

    public void startInitMQ() {
        if (myHander != null) {
            // Messages run in the order sent, so calling this before startRmqAlarm has the factory
            // ready for the first connect.
            myHander.sendEmptyMessage(RABBITMQ_INIT);
        }
    }

    public void startRmqAlarm() {
        connectAlarmTimes = 0;
        if (myHander != null) {
            myHander.sendEmptyMessage(ALARM_CHANNEL_CONNECTION);
        }
    }

    /**
     * Closes the connection and ends the thread; the next getInstance() gives a new one.
     */
    public void cancel() {
        // Cleared first so deliveries already posted to the main thread reach no one.
        delegate = null;
        if (myHander != null) {
            myHander.sendEmptyMessage(QUIT);
        }
        // Only this object is dropped; a newer instance made by getInstance is kept.
        synchronized (SiteRabbitMQThread.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
