package com.melneren.wallofinformation.controllers.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.controllers.comments.CommentsActivity;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Notification;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidgetListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the user's notifications with pull-to-refresh. After each page the host hears how
 * many loaded notifications are unread; tapping one marks it read and opens its post's comments.
 */
public class NotificationFragment extends Fragment {

    @BindView(R.id.notification_recycler_view_widget)
    RecyclerViewWidget mRecyclerViewWidget;

    private Context mContext;
    private NotificationFragmentListener mNotificationFragmentListener;
    /**
     * pullToRefresh() replaces this list and the adapter together, so the adapter always wraps the
     * current list instance.
     */
    private ArrayList<Notification> mNotifications = new ArrayList<>();
    private NotificationRecyclerAdapter mNotificationRecyclerAdapter;

    private RecyclerViewWidgetListener mRecyclerViewWidgetListener = new RecyclerViewWidgetListener() {
        @Override
        public void shouldPaginate(int currentPage) {
            getNotificationsFromServer(currentPage);
        }

        @Override
        public void isAtTop(Boolean isAtTop) {

        }

        @Override
        public void shouldRefresh() {
            pullToRefresh();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host (MainActivity) hears the unread count through this listener.
        if (context instanceof NotificationFragmentListener) {
            mNotificationFragmentListener = (NotificationFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, rootView);

        mContext = getContext();

        mNotificationRecyclerAdapter = new NotificationRecyclerAdapter(mContext, mNotifications, mNotificationListener);
        mRecyclerViewWidget.setAdapter(mNotificationRecyclerAdapter);
        mRecyclerViewWidget.setListener(mRecyclerViewWidgetListener);

        getNotificationsFromServer(mRecyclerViewWidget.getFirstPage());

        return rootView;
    }

    /**
     * Drops the loaded pages and starts again from page one with a fresh list and adapter.
     */
    public void pullToRefresh() {
        mRecyclerViewWidget.resetPagination();
        mNotifications = new ArrayList<>();
        mNotificationRecyclerAdapter = new NotificationRecyclerAdapter(mContext, mNotifications, mNotificationListener);
        mRecyclerViewWidget.setAdapter(mNotificationRecyclerAdapter);
        getNotificationsFromServer(mRecyclerViewWidget.getFirstPage());
    }

    private void getNotificationsFromServer(int page) {
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            UserService.getNotifications(page, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    mRecyclerViewWidget.finishedRetrievingFromServer();
                    // A detached fragment drops the response.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.getStatus()) {
                        Gson gson = new Gson();
                        JsonArray notificationsArray = response.getData().getAsJsonArray();
                        Type notificationType = new TypeToken<List<Notification>>() {
                        }.getType();
                        ArrayList<Notification> notifications = gson.fromJson(notificationsArray, notificationType);

                        // A page that is not full is the last one.
                        if (notifications.size() != mRecyclerViewWidget.getPaginationSize()) {
                            mRecyclerViewWidget.setLastPage();
                        }

                        // Notifications already in the list, matched by notifId, are replaced in
                        // place, so overlapping pages leave no duplicates.
                        for (Notification notification : notifications) {
                            if (!mNotifications.contains(notification)) {
                                mNotifications.add(notification);
                            } else {
                                int index = mNotifications.indexOf(notification);
                                mNotifications.set(index, notification);
                            }
                        }
                        mNotificationRecyclerAdapter.notifyDataSetChanged();

                        if (mNotificationFragmentListener != null) {
                            mNotificationFragmentListener.countReadFlagFalse(countReadFlagFalse());
                        }
                    } else {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                        // Any error stops further paging until a refresh resets it.
                        mRecyclerViewWidget.setLastPage();
                    }
                }
            });
        }
    }

    private int countReadFlagFalse() {
        int count = 0;
        for (Notification notification : mNotifications) {
            if (!notification.getReadFlag()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks the notification read on the server, then redraws its row as read.
     */
    private void markAsRead(final Notification notification) {
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            UserService.updateNotifications(notification.getNotifId(), "1", mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    if (response.getStatus()) {
                        notification.setReadFlag(true);
                        int index = mNotifications.indexOf(notification);
                        if (index != -1) {
                            mNotificationRecyclerAdapter.notifyItemChanged(index);
                        }
                    }
                }
            });
        }
    }

    private NotificationListener mNotificationListener = new NotificationListener() {
        @Override
        public void didSelectNotification(Notification notification) {
            if (!notification.getReadFlag()) {
                markAsRead(notification);
            }

            // CommentsActivity fetches the post by its id.
            Intent intent = new Intent(mContext, CommentsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(CommentsActivity.POST_ID_KEY, notification.getPostId());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            ((AppCompatActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    };
}
