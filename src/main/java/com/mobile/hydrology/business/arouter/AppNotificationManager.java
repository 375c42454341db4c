/*
 * Provides an ARouter-registered notification service that clears the app's notifications in two
 * steps: first those held by the Alibaba Cloud Push service, then every notification posted
 * through the system NotificationManager. init must run before clearNotifications, because the
 * system step reads the context that init stores.
 */
package com.mobile.hydrology.business.arouter;

import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mobile.router_manager.arouterservice.INotificationManager;

@Route(path = "/app/AppNotificationManager")
public class AppNotificationManager implements INotificationManager {

    /**
     * Null until init is called; clearMQNotification dereferences it, so clearNotifications needs
     * init first.
     */
    public Context context;

    @Override
    public void clearNotifications() {
        clearAliNotifications();
        clearMQNotification();
    }

    private void clearMQNotification(){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void clearAliNotifications() {
        //清除阿里
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Clearing the push notifications is skipped when the factory returns no service, and the
        // system cancelAll still runs afterwards.
        if (pushService != null) {
            pushService.clearNotifications();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
