/*
 * Shows the users who liked one comment. onCreate decodes the comment from a JSON intent extra and
 * attaches an adapter that shares the mCommentLikes list. It then asks CommentsService for that
 * comment's likes. A successful response is parsed and appended to the shared list, then the
 * adapter is notified so the rows appear. Tapping a row's user opens that user's profile.
 */
package com.melneren.wallofinformation.controllers.comment_likes;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.controllers.likes_and_views.LikesAndViewsListener;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.CommentLike;
import com.melneren.wallofinformation.models.PostComment;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.CommentsService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentLikesActivity extends AppCompatActivity {

  public static final String POST_COMMENT_KEY = "POST_COMMENT_KEY";
  @BindView(R.id.comment_likes_recycler_view) RecyclerView mRecyclerView;
  private Context mContext;
  private ArrayList<CommentLike> mCommentLikes = new ArrayList<>();
  private PostComment mPostComment;
  private CommentLikesRecyclerAdapter mCommentLikesRecyclerAdapter;
  /**
   * Passed into the adapter and from there to every row holder, so a tap on any row comes back
   * here and navigates using mContext.
   */
  private LikesAndViewsListener mLikesAndViewsListener = new LikesAndViewsListener() {
    @Override public void didSelectUser(User user) {
      NavigationHelper.navigateToUsersProfile(mContext, user);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment_likes);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ButterKnife.bind(this);

    // Set before the adapter and listener are built, since both use it.
    mContext = this;
    String commentString = getIntent().getExtras().getString(POST_COMMENT_KEY);

    // The comment arrives as a JSON string under POST_COMMENT_KEY and is turned back into a
    // PostComment; getLikesForComment relies on it for the comment id.
    if (commentString != null) {
      mPostComment = new Gson().fromJson(commentString, PostComment.class);
    }

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    // The adapter keeps this same list instance, so items later added to mCommentLikes show after
    // notifyDataSetChanged without a new adapter.
    mCommentLikesRecyclerAdapter =
        new CommentLikesRecyclerAdapter(mContext, mCommentLikes, mLikesAndViewsListener);
    mRecyclerView.setAdapter(mCommentLikesRecyclerAdapter);
    // Runs after the adapter is attached so the response can refresh it.
    getLikesForComment();
  }

  /**
   * Every menu item, including the home-as-up arrow enabled in onCreate, is treated as a back
   * press.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Applied after the activity finishes, replacing the default exit transition with a slide to
    // the right.
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

  private void getLikesForComment() {
    // With no network, nothing is requested and no message is shown, so the list simply stays
    // empty.
    if (NetworkHelper.isNetworkAvailable(this)) {
      CommentsService.getCommentLikes(mPostComment.getCommentId(), mContext,
          new Response.Listener<WOIResponse>() {
            @Override public void onResponse(WOIResponse response) {
              // A false status shows the server's message, localized, as a short toast and leaves
              // the list unchanged.
              if (!response.getStatus()) {
                Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext),
                    Toast.LENGTH_SHORT).show();
              } else {
                Gson gson = new Gson();
                JsonArray likesArray = response.getData().getAsJsonArray();
                // The anonymous TypeToken subclass keeps the generic List<CommentLike> type, so
                // Gson builds CommentLike objects instead of untyped maps.
                Type likeListType = new TypeToken<List<CommentLike>>() {
                }.getType();
                ArrayList<CommentLike> commentLikes = gson.fromJson(likesArray, likeListType);
                // Appends to whatever the list already holds rather than replacing it.
                mCommentLikes.addAll(commentLikes);
                mCommentLikesRecyclerAdapter.notifyDataSetChanged();
              }
            }
          });
    }
  }
}
