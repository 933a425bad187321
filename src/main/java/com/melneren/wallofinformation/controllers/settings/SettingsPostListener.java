/*
 * Callback through which a tapped post in a settings list reaches its screen.
 */
package com.melneren.wallofinformation.controllers.settings;

import com.melneren.wallofinformation.models.Post;

public interface SettingsPostListener {

    void didSelectPost(Post post);
}
