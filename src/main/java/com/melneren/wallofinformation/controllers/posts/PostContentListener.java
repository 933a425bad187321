/*
 * Callback a post row uses to report that its more-options control was tapped for that post.
 */
package com.melneren.wallofinformation.controllers.posts;

import com.melneren.wallofinformation.models.Post;

public interface PostContentListener {

    void moreOptionsClicked(Post post);
}
