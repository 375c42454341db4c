package com.mobile.router_manager.arouterservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's notification service, looked up at /app/AppNotificationManager.
 */
public interface INotificationManager extends IProvider {
    void clearNotifications();
}
