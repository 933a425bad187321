/*
 * Shows the user's favourite posts in a paged, pull-to-refresh list and opens a detail screen for
 * a tapped post. onCreate wires the adapter and the RecyclerViewWidget listener and loads the
 * first page. The widget then asks for further pages through shouldPaginate and for a reload
 * through shouldRefresh. Every page goes through getPostsFromServer, which merges posts into the
 * mPosts list that the adapter displays. Tapping a post serializes it to JSON and passes it,
 * flagged as a favourite, to SettingsFavouritesDetailActivity.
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
import java.util.List;

public class SettingsFavouritesActivity extends AppCompatActivity {

    @BindView(R.id.settings_favourites_recycler_view_widget)
    RecyclerViewWidget mRecyclerViewWidget;

    private Context mContext;
    private SettingsPostRecyclerAdapter mSettingsPostRecyclerAdapter;
    /**
     * The list the adapter reads. The adapter is given this instance, so replacing the list also
     * needs a new adapter, as pullToRefresh does.
     */
    private ArrayList<Post> mPosts = new ArrayList<>();

    private RecyclerViewWidgetListener mRecyclerViewWidgetListener = new RecyclerViewWidgetListener() {
        @Override
        public void shouldPaginate(int pageNumber) {
            // Ignores the pageNumber argument and asks the widget for its own page number.
            getPostsFromServer(mRecyclerViewWidget.getPageNumber());
        }

        @Override
        public void isAtTop(Boolean atTop) {

        }

        @Override
        public void shouldRefresh() {
            pullToRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_favourites);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        // mSettingsPostListener is declared further down, but as a field initializer it is already
        // assigned before onCreate runs.
        mSettingsPostRecyclerAdapter = new SettingsPostRecyclerAdapter(mContext, mPosts, mSettingsPostListener, false);
        mRecyclerViewWidget.setAdapter(mSettingsPostRecyclerAdapter);
        mRecyclerViewWidget.setListener(mRecyclerViewWidgetListener);
        getPostsFromServer(mRecyclerViewWidget.getFirstPage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
    }

    private void pullToRefresh(){
        // Pagination is reset first so page numbers start over. A new list and adapter replace the
        // old ones, so the merge below starts empty instead of updating stale posts.
        mRecyclerViewWidget.resetPagination();
        mPosts = new ArrayList<>();
        mSettingsPostRecyclerAdapter = new SettingsPostRecyclerAdapter(mContext, mPosts, mSettingsPostListener, false);
        mRecyclerViewWidget.setAdapter(mSettingsPostRecyclerAdapter);
        getPostsFromServer(mRecyclerViewWidget.getFirstPage());
    }

    private void getPostsFromServer(int pageNumber) {
        if (!NetworkHelper.isNetworkAvailable(this)) {
            return;
        }

        PostsService.getPostsWithEndpoint("/Post/GetFavoritePost", String.valueOf(pageNumber), false, mContext, new Response.Listener<WOIResponse>() {
            @Override
            public void onResponse(WOIResponse response) {
                // Called before the status check, so the widget leaves its loading state on
                // failure as well as on success.
                mRecyclerViewWidget.finishedRetrievingFromServer();
                boolean isSuccessful = response.getStatus();
                if (!isSuccessful) {
                    Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    // A failed page ends paging. Only pullToRefresh calls resetPagination to allow
                    // more pages again.
                    mRecyclerViewWidget.setLastPage();
                    // Set is no more data to true
                } else {
                    Gson gson = new Gson();
                    JsonArray postsArray = response.getData().getAsJsonArray();
                    Type postType = new TypeToken<List<Post>>() {}.getType();
                    ArrayList<Post> responsePosts = gson.fromJson(postsArray, postType);
                    // Merges by Post.equals. New posts are appended in server order, and a post
                    // already present is replaced where it stands. Example: list [A, B] and
                    // response [B', C], where B' equals B, give [A, B', C]. Each contains and
                    // indexOf scans the whole list.
                    for (Post post : responsePosts) {
                        if (!mPosts.contains(post)) {
                            mPosts.add(post);
                        } else {
                            int index = mPosts.indexOf(post);
                            mPosts.set(index,post);
                        }
                    }
                    mSettingsPostRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private SettingsPostListener mSettingsPostListener = new SettingsPostListener() {
        @Override
        public void didSelectPost(Post post) {
            // The post travels as a JSON string under "post", which the detail screen reads back
            // with Gson. Setting TYPE_KEY to true keeps the detail screen's default title.
            Intent intent = new Intent(mContext, SettingsFavouritesDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("post", new Gson().toJson(post));
            bundle.putBoolean(SettingsFavouritesDetailActivity.TYPE_KEY,true);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
        }
    };
}
