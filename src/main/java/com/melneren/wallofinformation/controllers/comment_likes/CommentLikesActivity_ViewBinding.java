/*
 * Links CommentLikesActivity's mRecyclerView field to its view and clears it again. The
 * one-argument constructor searches the activity's window decor view. The lookup fails if the id
 * is missing or the view is not a RecyclerView.
 */
package com.melneren.wallofinformation.controllers.comment_likes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class CommentLikesActivity_ViewBinding implements Unbinder {
  private CommentLikesActivity target;

  @UiThread
  public CommentLikesActivity_ViewBinding(CommentLikesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentLikesActivity_ViewBinding(CommentLikesActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_likes_recycler_view,
        "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    CommentLikesActivity target = this.target;
    // unbind may succeed only once, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
