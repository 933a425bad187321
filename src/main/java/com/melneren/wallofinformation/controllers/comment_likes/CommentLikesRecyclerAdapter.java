/*
 * Feeds a list of comment likes into a RecyclerView, one row per like, with each row showing the
 * user who liked. The list is held by reference, so changes its owner makes appear after a notify
 * call. Every row reuses LikesAndViewsHolder with the one shared listener, so taps go back to the
 * owner.
 */
package com.melneren.wallofinformation.controllers.comment_likes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.controllers.likes_and_views.LikesAndViewsHolder;
import com.melneren.wallofinformation.controllers.likes_and_views.LikesAndViewsListener;
import com.melneren.wallofinformation.models.CommentLike;

import java.util.ArrayList;

public class CommentLikesRecyclerAdapter extends RecyclerView.Adapter<LikesAndViewsHolder> {

  private Context mContext;
  private ArrayList<CommentLike> mCommentLikes;
  private LikesAndViewsListener mLikesAndViewsListener;

  public CommentLikesRecyclerAdapter(Context context, ArrayList<CommentLike> commentLikes,
      LikesAndViewsListener likesAndViewsListener) {
    mContext = context;
    mCommentLikes = commentLikes;
    mLikesAndViewsListener = likesAndViewsListener;
  }

  @Override public LikesAndViewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing parent with attachToRoot false lets the row take the parent's layout params while
    // RecyclerView attaches it itself.
    View inflatedView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.cell_main_post_likes, parent, false);
    return new LikesAndViewsHolder(mContext, inflatedView, mLikesAndViewsListener);
  }

  @Override public void onBindViewHolder(LikesAndViewsHolder holder, int position) {
    // position runs from 0 to getItemCount() minus 1, which is the current size of the shared
    // list.
    CommentLike commentLike = mCommentLikes.get(position);
    holder.bind(commentLike.getUser());
  }

  @Override public int getItemCount() {
    return mCommentLikes.size();
  }
}
