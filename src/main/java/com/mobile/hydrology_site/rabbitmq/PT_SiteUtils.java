package com.mobile.hydrology_site.rabbitmq;

import android.content.Context;

import com.mobile.hydrology_alarm.business.alarm.bean.PGMQInfo;
import com.mobile.hydrology_alarm.business.push.rabbitmq.PT_PushUtils;

import java.util.List;

/**
 * Start of the site screen's live water levels over RabbitMQ. The data-bus set-up is kept where
 * the alarm push keeps it (PT_PushUtils), so both read the same broker address.
 */
public class PT_SiteUtils {

    /**
     * Starts the site's RabbitMQ thread (once).
     */
    public static void registRabbitMQPush(Context context) {
        if (Thread.State.NEW == SiteRabbitMQThread.getInstance().getState()) {
            SiteRabbitMQThread.getInstance().start();
        }
    }

    /**
     * Keeps the data-bus set-up the platform handed out.
     */
    public static void saveMQInfo(Context context, List<PGMQInfo> pgmqInfo) {
        PT_PushUtils.saveMQInfo(context, pgmqInfo);
    }
}
