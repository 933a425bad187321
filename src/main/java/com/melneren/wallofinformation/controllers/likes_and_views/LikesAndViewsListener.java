/*
 * Callback for a tap on a user row in the likes or views list.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import com.melneren.wallofinformation.models.User;

public interface LikesAndViewsListener {

    void didSelectUser(User user);
}
