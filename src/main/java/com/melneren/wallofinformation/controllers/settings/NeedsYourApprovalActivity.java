/*
 * Lists the posts waiting for the user's approval, loaded page by page from the
 * "/Post/GetPostsToApprove" endpoint into mPosts, which the adapter displays. The recycler widget
 * asks for more pages and for refreshes through its listener; a refresh resets paging and starts
 * over with a new list and a new adapter. Tapping a post opens the detail screen and passes the
 * post as JSON. When that screen reports that the post was handled, the matching entry is removed
 * here by id.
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

public class NeedsYourApprovalActivity extends AppCompatActivity {

  @BindView(R.id.needs_your_approval_recycler_view_widget)
  RecyclerViewWidget mRecyclerViewWidget;

  /**
   * Shared with the adapter. pullToRefresh swaps in a new list, so it must also build a new
   * adapter over that list.
   */
  private ArrayList<Post> mPosts = new ArrayList<>();
  private SettingsPostRecyclerAdapter mPostRecyclerAdapter;
  private Context mContext;

  private RecyclerViewWidgetListener mRecyclerViewWidgetListener = new RecyclerViewWidgetListener() {
    @Override
    public void shouldPaginate(int page) {
      // The page argument is not used; the widget's own page number is sent instead.
      getPostsFromServer(mRecyclerViewWidget.getPageNumber());
    }

    @Override
    public void shouldRefresh() {
      pullToRefresh();
    }

    @Override
    public void isAtTop(Boolean isAtTop) {

    }
  };

  private SettingsPostListener mSettingsPostListener = new SettingsPostListener() {
    @Override
    public void didSelectPost(Post post) {
      Intent intent = new Intent(mContext, NeedsYourApprovalDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("post", new Gson().toJson(post));
      intent.putExtras(bundle);
      // Request code 1 is not checked on return; onActivityResult decides only by resultCode.
      startActivityForResult(intent, 1);
      overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_needs_your_approval);
    ButterKnife.bind(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mContext = this;

    // Built over the same list object that later responses add to, so appended posts appear once
    // the adapter is notified.
    mPostRecyclerAdapter = new SettingsPostRecyclerAdapter(mContext, mPosts, mSettingsPostListener, false);
    mRecyclerViewWidget.setAdapter(mPostRecyclerAdapter);
    mRecyclerViewWidget.setListener(mRecyclerViewWidgetListener);
    // Loading starts with the widget's first page; later pages come through shouldPaginate.
    getPostsFromServer(mRecyclerViewWidget.getFirstPage());

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

  private void pullToRefresh() {
    // Order matters: paging is reset and a new empty list and adapter are installed before
    // loading, so the first page does not merge into the old results.
    mRecyclerViewWidget.resetPagination();
    mPosts = new ArrayList<>();
    mPostRecyclerAdapter = new SettingsPostRecyclerAdapter(mContext, mPosts, mSettingsPostListener, false);
    mRecyclerViewWidget.setAdapter(mPostRecyclerAdapter);
    getPostsFromServer(mRecyclerViewWidget.getFirstPage());
  }

  private void getPostsFromServer(int page) {
    // With no network, no request is made and the widget is not told that loading finished.
    if (NetworkHelper.isNetworkAvailable(this)) {
      PostsService.getPostsWithEndpoint("/Post/GetPostsToApprove", String.valueOf(page), true, mContext, new Response.Listener<WOIResponse>() {
        @Override
        public void onResponse(WOIResponse response) {
          // Called first on both outcomes, so the widget always leaves its loading state once a
          // response arrives.
          mRecyclerViewWidget.finishedRetrievingFromServer();
          if (!response.getStatus()) {
            Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
            // A failed response also stops further paging.
            mRecyclerViewWidget.setLastPage();
          } else {

            Gson gson = new Gson();
            JsonArray postsArray = response.getData().getAsJsonArray();
            // The anonymous TypeToken subclass keeps the List<Post> generic type, so Gson builds
            // Post objects rather than generic maps.
            Type postType = new TypeToken<List<Post>>(){}.getType();
            ArrayList<Post> posts = gson.fromJson(postsArray, postType);

            // Posts already in the list are replaced, new ones are appended
            for (Post post : posts) {
              // Matching uses Post.equals. For example, if mPosts holds A and B, and a page
              // returns B' (equal to B) and C, the list becomes A, B', C.
              if (!mPosts.contains(post)) {
                mPosts.add(post);
              } else {
                int postIndex = mPosts.indexOf(post);
                mPosts.set(postIndex, post);
              }
            }

            mPostRecyclerAdapter.notifyDataSetChanged();
          }
        }
      });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only DELETED_POST_RESULT is handled. Any other result, such as a plain back press from the
    // detail screen, leaves the list unchanged.
    switch(resultCode) {
      case NeedsYourApprovalDetailActivity.DELETED_POST_RESULT:{
        // data is present here, because the detail screen always sets it together with this result
        // code.
        Post post = new Gson().fromJson(data.getExtras().getString(NeedsYourApprovalDetailActivity.DELETED_POST_KEY), Post.class);
        for (Post currentPost : mPosts) {
          //Delete post
          if (post.getPostId().equals(currentPost.getPostId())) {
            int index = mPosts.indexOf(currentPost);
            mPosts.remove(currentPost);
            mPostRecyclerAdapter.notifyItemRemoved(index);
            mPostRecyclerAdapter.notifyItemRangeChanged(index, mPostRecyclerAdapter.getItemCount() - index);
            // Leaving the loop at once is required: after a removal, the next for-each step over
            // mPosts would throw ConcurrentModificationException.
            break;
          }
        }
        break;
      }
      default:
        break;
    }
  }
}
