package com.melneren.wallofinformation.controllers.notifications;

/**
 * Implemented by the notification fragment's host, which hears how many loaded notifications are
 * still unread after each page arrives.
 */
public interface NotificationFragmentListener {
    void countReadFlagFalse(int countReadFlagFalse);
}
