package com.melneren.wallofinformation.controllers.notifications;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.Notification;

/**
 * One row of the notifications list: its text, its date, and a marker and bold text while it is
 * unread. A tap anywhere on the row reports the notification last bound to it.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.cell_notification_unread_indicator) View mUnreadIndicatorView;
    @BindView(R.id.cell_notification_text_view) TextView mTextView;
    @BindView(R.id.cell_notification_date_text_view) TextView mDateTextView;

    private Context mContext;
    private NotificationListener mNotificationListener;
    private Notification mNotification;

    public NotificationViewHolder(Context context, View itemView, NotificationListener notificationListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;

        mNotificationListener = notificationListener;
        itemView.setOnClickListener(this);
    }

    public void bind(Notification notification) {
        mNotification = notification;

        mTextView.setText(notification.getText());
        mDateTextView.setText(notification.getFormattedDate());

        // Both branches set the style, so a recycled row does not keep the look of the previous one.
        if (notification.getReadFlag()) {
            mUnreadIndicatorView.setVisibility(View.INVISIBLE);
            mTextView.setTypeface(null, Typeface.NORMAL);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        } else {
            mUnreadIndicatorView.setVisibility(View.VISIBLE);
            mTextView.setTypeface(null, Typeface.BOLD);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public void onClick(View view) {
        mNotificationListener.didSelectNotification(mNotification);
    }
}
