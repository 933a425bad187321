/*
 * Shows the user's pending posts in a paged, pull-to-refresh list and keeps that list in step with
 * the detail screen. onCreate connects an adapter over mPosts to the widget and loads the first
 * page. The widget listener then asks for later pages or a full refresh, and every page from the
 * server is merged into mPosts by post equality. Tapping a post sends it as JSON to the detail
 * activity for a result. The deleted or edited result codes that come back, each with the post
 * JSON under "post", are matched by post id to remove or replace that row in place.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostsService;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidgetListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Activity where user can see pending posts.
 */
public class YourPendingPostsActivity extends AppCompatActivity {

    /**
     * Assigned during ButterKnife.bind in onCreate; null before that call and after unbind.
     */
    @BindView(R.id.your_pending_posts_recycler_view_widget)
    RecyclerViewWidget mRecyclerViewWidget;

    private Context mContext;
    /**
     * Backing list for the adapter; pull-to-refresh replaces it with a new list, so code must
     * always read the field rather than keep its own reference.
     */
    private ArrayList<Post> mPosts = new ArrayList<>();
    /**
     * Rebuilt together with mPosts on refresh, so the adapter on screen is always the one created
     * from the current list.
     */
    private SettingsPostRecyclerAdapter mSettingsPostRecyclerAdapter;



    /*******************************
     LISTENERS
     *******************************/

    /**
     * Handles pagination and pull to refresh of the recycler view widget.
     */
    private RecyclerViewWidgetListener mRecyclerViewWidgetListener = new RecyclerViewWidgetListener() {

        @Override
        public void shouldPaginate(int pageNumber) {
            // Loads the page the widget reports as current, not the pageNumber argument.
            getPostsFromServer(mRecyclerViewWidget.getPageNumber());
        }

        @Override
        public void isAtTop(Boolean isAtTop) { }

        @Override
        public void shouldRefresh(){
            pullToRefresh();
        }
    };

    /**
     * Listener that opens the detail of the selected post.
     */
    private SettingsPostListener mSettingsPostListener = new SettingsPostListener() {

        @Override
        public void didSelectPost(Post post) {
            // The post travels as JSON under POST_KEY; on return only the result code is checked,
            // never request code 1.
            Intent intent = new Intent(mContext, YourPendingPostsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(YourPendingPostsDetailActivity.POST_KEY, new Gson().toJson(post));
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
            // Slides the detail screen in from the right; both activities' onBackPressed play the
            // mirror animation.
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    };


    /**
     * ACTIVITY METHODS IMPLEMENTATION
     *
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_your_pending_posts);

        // Must run after setContentView so the widget id can be found in the inflated layout, and
        // before mRecyclerViewWidget is used below.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;

        mSettingsPostRecyclerAdapter = new SettingsPostRecyclerAdapter(mContext, mPosts, mSettingsPostListener, true);
        mRecyclerViewWidget.setAdapter(mSettingsPostRecyclerAdapter);
        // The listener is set after the adapter, so pagination and refresh callbacks always have
        // an adapter to fill.
        mRecyclerViewWidget.setListener(mRecyclerViewWidgetListener);

        getPostsFromServer(mRecyclerViewWidget.getFirstPage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the Up arrow enabled in onCreate, is handled as back
        // navigation so the closing animation matches.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed right after super.onBackPressed so the reverse slide replaces the default closing
        // transition.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * HELPERS
     *
     */

    /**
     * Set the initial properties and refresh the view.
     */
    private void pullToRefresh() {
        // Paging is reset first so getFirstPage and later pagination start over.
        mRecyclerViewWidget.resetPagination();
        // A fresh list and adapter drop every row at once; everything loaded before is discarded
        // until the first page returns.
        mPosts = new ArrayList<>();
        mSettingsPostRecyclerAdapter = new SettingsPostRecyclerAdapter(mContext, mPosts, mSettingsPostListener, true);
        mRecyclerViewWidget.setAdapter(mSettingsPostRecyclerAdapter);
        getPostsFromServer(mRecyclerViewWidget.getFirstPage());
    }

    /**
     * Get all pending Posts through Post Service.
     *
     *
     * @param pageNumber Page number for pagination.
     */
    private void getPostsFromServer(int pageNumber) {

        // Offline, no request is sent and nothing is shown to the user.
        if(NetworkHelper.isNetworkAvailable(this)) {

            // The page number is sent as a string; the trailing true flag is passed to the service
            // unchanged.
            PostsService.getPostsWithEndpoint("/Post/GetPendingPost", String.valueOf(pageNumber), true, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {

                    // Tells the widget the load has ended, whether or not the server accepted it.
                    mRecyclerViewWidget.finishedRetrievingFromServer();

                    // A failed status shows the server's localized message and marks the last
                    // page, so the widget stops asking for more.
                    if(response.getStatus() == false) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                        mRecyclerViewWidget.setLastPage();
                    }

                    else {

                        Gson gson = new Gson();
                        // data must be a JSON array of posts; the TypeToken keeps the
                        // ArrayList<Post> element type so Gson builds Post objects.
                        JsonArray postsArray = response.getData().getAsJsonArray();
                        Type postType = new TypeToken<ArrayList<Post>>(){}.getType();
                        ArrayList<Post> posts = gson.fromJson(postsArray, postType);

                        // Merge by Post.equals: new posts are appended and ones already present
                        // are replaced at their position. Example: list [A, B] and response [B2,
                        // C], where B2 equals B, gives [A, B2, C].
                        for(Post post: posts) {

                            if(!mPosts.contains(post)) {
                                mPosts.add(post);
                            }

                            else {
                                int index = mPosts.indexOf(post);
                                mPosts.set(index, post);
                            }
                        }
                        // Signals the adapter once per response, after the whole page has been
                        // merged.
                        mSettingsPostRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * On activity result recieved from the detail activity when post is deleted or edited.
     *
     * @param requestCode Request code sent when starting the activity.
     * @param resultCode Result code recieved from the child activity.
     * @param data Data bundle returned from the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode only; a cancelled or any other result leaves the list untouched,
        // and data is read only in the two handled cases.
        switch (resultCode) {

            case YourPendingPostsDetailActivity.DELETED_POST_RESULT:

                Gson gson = new Gson();
                // Matched by getPostId because the returned post is a new object parsed from JSON.
                Post post = gson.fromJson(data.getExtras().getString("post"), Post.class);
                for(Post currentPost: mPosts) {
                    if(post.getPostId().equals(currentPost.getPostId())) {
                        // The index is taken before removal so the adapter is told which position
                        // disappeared.
                        int index = mPosts.indexOf(currentPost);
                        mPosts.remove(currentPost);
                        mSettingsPostRecyclerAdapter.notifyItemRemoved(index);
                        mSettingsPostRecyclerAdapter.notifyItemRangeChanged(index, mSettingsPostRecyclerAdapter.getItemCount() - index);

                        // Leaving the loop right after remove is required, since continuing a
                        // for-each over the changed ArrayList would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                break;

            case YourPendingPostsDetailActivity.EDITED_POST_RESULT:

                gson = new Gson();
                post = gson.fromJson(data.getExtras().getString("post"), Post.class);
                for(Post currentPost: mPosts) {
                    if(post.getPostId().equals(currentPost.getPostId())) {
                        int index = mPosts.indexOf(currentPost);
                        // set keeps the list size and positions, so only this one row needs
                        // redrawing.
                        mPosts.set(index, post);
                        mSettingsPostRecyclerAdapter.notifyItemChanged(index);

                        break;
                    }
                }
                break;
        }
    }
}
