package com.melneren.wallofinformation.controllers.notifications;

import com.melneren.wallofinformation.models.Notification;

/**
 * Callback for a tap on a row of the notifications list.
 */
public interface NotificationListener {

    void didSelectNotification(Notification notification);
}
