package com.melneren.wallofinformation.controllers.notifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.Notification;

import java.util.ArrayList;

/**
 * Feeds the notifications list; the list is kept by reference, so appending to it and notifying
 * the adapter is enough to show a new page.
 */
public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationViewHolder> {

    private Context mContext;
    private ArrayList<Notification> mNotifications;
    private NotificationListener mNotificationListener;

    public NotificationRecyclerAdapter(Context context, ArrayList<Notification> notifications, NotificationListener notificationListener) {
        mContext = context;
        mNotifications = notifications;
        mNotificationListener = notificationListener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cell_notification, parent, false);

        return new NotificationViewHolder(mContext, inflatedView, mNotificationListener);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bind(mNotifications.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotifications.size();
    }
}
