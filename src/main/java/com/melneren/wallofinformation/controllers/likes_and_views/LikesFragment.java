/*
 * Shows one page of the likes-and-views screen: the users who liked a post, or those who viewed
 * it, as chosen by the STATE_KEY argument. onCreateView decodes the post, attaches an adapter over
 * mPostInfoArray to the RecyclerViewWidget and requests the first page. The widget then calls back
 * to load later pages or to refresh. Each page returned merges into mPostInfoArray and updates the
 * matching total on the host's tab widget, so the host must be LikesAndViewsActivity. Tapping a
 * user opens that user's profile.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.PostInfo;
import com.melneren.wallofinformation.models.PostInfoResponse;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostInfoService;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidgetListener;

import java.util.ArrayList;

public class LikesFragment extends Fragment {

    @BindView(R.id.post_likes_recycler_view_widget) RecyclerViewWidget mRecyclerViewWidget;

    /**
     * Backing list shared with mRecyclerAdapter; refresh replaces both together.
     */
    private ArrayList<PostInfo> mPostInfoArray;

    LikesAndViewsRecyclerAdapter mRecyclerAdapter;
    private Post mPost;
    private Context mContext;
    /**
     * True for the likes page and false for the views page; a missing STATE_KEY reads as false.
     */
    private boolean mIsLikes;

    public static final String POST_KEY = "post";
    public static final String STATE_KEY = "STATE_KEY";

    public LikesFragment() {
        mPostInfoArray = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes, container, false);
        ButterKnife.bind(this, view);

        mContext = getContext();
        // Needs both arguments set before the view is created, which the adapter does.
        mPost = new Gson().fromJson(getArguments().getString(POST_KEY), Post.class);
        mIsLikes = getArguments().getBoolean(STATE_KEY);

        mRecyclerAdapter = new LikesAndViewsRecyclerAdapter(mContext, mPostInfoArray, mLikesAndViewsListener);
        mRecyclerViewWidget.setAdapter(mRecyclerAdapter);
        mRecyclerViewWidget.setListener(mRecyclerViewWidgetListener);

        getViewsAndLikes(mRecyclerViewWidget.getFirstPage());

        return view;
    }

    private RecyclerViewWidgetListener mRecyclerViewWidgetListener = new RecyclerViewWidgetListener() {
        @Override
        public void shouldPaginate(int page) {
            // Requests the widget's current page number rather than the page value passed in.
            getViewsAndLikes(mRecyclerViewWidget.getPageNumber());
        }

        @Override
        public void isAtTop(Boolean isAtTop) {

        }

        @Override
        public void shouldRefresh() {
            pullToRefresh();
        }
    };

    private void pullToRefresh() {
        // A refresh starts over: pagination is reset and a new list and adapter replace the old
        // ones, so no old entries remain.
        mRecyclerViewWidget.resetPagination();
        mPostInfoArray = new ArrayList<>();
        mRecyclerAdapter = new LikesAndViewsRecyclerAdapter(mContext, mPostInfoArray, mLikesAndViewsListener);
        mRecyclerViewWidget.setAdapter(mRecyclerAdapter);

        getViewsAndLikes(mRecyclerViewWidget.getFirstPage());
    }

    // Likes And Views listener - if the user taps the user in the list, navigate to the user's profile

    private LikesAndViewsListener mLikesAndViewsListener = new LikesAndViewsListener() {
        @Override
        public void didSelectUser(User user) {
            NavigationHelper.navigateToUsersProfile(mContext, user);
        }
    };

    private void getViewsAndLikes(int page) {
        // When offline, no request is made.
        if (NetworkHelper.isNetworkAvailable(mContext)) {

            PostInfoService.getViewsAndLikesForPost(mPost.getPostId(), String.valueOf(page), mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {

                    // Runs before the activity check, so the widget leaves its loading state even
                    // if the fragment has been detached.
                    mRecyclerViewWidget.finishedRetrievingFromServer();
                    // A null activity means the fragment is detached, and the response is dropped
                    // because the casts below need the host.
                    if (getActivity() != null) {

                        // On a failed response show the message, otherwise read the likes or views
                        if (!response.getStatus()) {
                            Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();

                            JsonObject jsonObject = response.getData().getAsJsonObject();
                            PostInfoResponse postInfoResponse = gson.fromJson(jsonObject, PostInfoResponse.class);

                            ArrayList<PostInfo> postInfos;
                            // The likes page reads the liked total and list, the views page reads
                            // the viewer total and list, and each total goes to its own tab
                            // widget.
                            if (mIsLikes) {
                                ((LikesAndViewsActivity)getActivity()).mLikesTabWidget.setCount(postInfoResponse.getLikedTotal());
                                postInfos = postInfoResponse.getLikedData();
                            } else {
                                ((LikesAndViewsActivity)getActivity()).mViewsTabWidget.setCount(postInfoResponse.getViewerTotal());
                                postInfos = postInfoResponse.getViewerdData();
                            }

                            for (PostInfo postInfo : postInfos) {

                                // Merging relies on PostInfo equality: an entry already present is
                                // replaced in place and a new one is appended. For example,
                                // holding [a, b] and receiving [b', c] gives [a, b', c].
                                if (!mPostInfoArray.contains(postInfo)) {

                                    mPostInfoArray.add(postInfo);

                                } else {

                                    int position = mPostInfoArray.indexOf(postInfo);
                                    mPostInfoArray.set(position, postInfo);

                                }
                            }

                            mRecyclerAdapter.notifyDataSetChanged();

                        }
                    }
                }
            });
        }
    }


}
