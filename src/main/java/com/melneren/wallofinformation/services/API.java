/*
 * Holds the server's endpoint paths as string constants and reads the server's base address from
 * the app's string resources. Each path starts with a slash and is meant to follow the base
 * address. MultipartRequestClient joins the two by plain concatenation, so a base B plus
 * COMMENT_CREATE gives "B/Comment/Create/".
 */
package com.melneren.wallofinformation.services;

import android.content.Context;

import com.melneren.wallofinformation.R;

public class API {

    /**
     * Most paths end in a slash and a few do not. Callers append query strings such as "?page=1"
     * directly after whichever form the constant has.
     */
    public static final String REGISTER_CREATE = "/Register/Create/";
    public static final String LOGIN_CHECK = "/Login/Check/";
    public static final String LOGIN_LOGOUT = "/Login/Logout/";

    public static final String USER_CHANGE_PASSWORD = "/User/ChangePassword/";
    public static final String USER_GET_PERSONAL_INFO = "/User/GetPersonInfo/";
    public static final String USER_GET_USER_BY_ID = "/User/GetUserById/";

    public static final String POST_GET_POSTS = "/Post/GetPosts/";

    public static final String POST_APPROVAL = "/Post/Approval/";
    public static final String POST_POSTS_TO_APPROVE = "/Post/GetPostsToApprove";
    public static final String POST_GET_POST_INFO = "/Post/GetPostInfo/";
    public static final String POST_SET_POST = "/Post/SetPost/";
    public static final String POST_CREATE = "/Post/Create/";
    public static final String POST_GET_POST_BY_ID = "/Post/GetPostById/";
    public static final String POST_EDIT = "/Post/Edit/";
    public static final String POST_DELETE = "/Post/Delete/";

    /**
     * Paths without a trailing slash still take query strings straight after them:
     * POST_PENDING_POSTS + "?page=2" is "/Post/GetPendingPost?page=2".
     */
    public static final String POST_PENDING_POSTS = "/Post/GetPendingPost";
    public static final String POST_FAVOURITES = "/Post/GetFavoritePost";

    public static final String POST__POSTS_APPROVE_PENDING_COUNT = "/Post/GetCountPendingPost/";

    public static final String COMMENT_GET_COMMENT = "/Comment/GetComment/";
    public static final String COMMENT_CREATE = "/Comment/Create/";
    public static final String COMMENT_DELETE = "/Comment/Delete/";
    public static final String COMMENT_SET_LIKE_COMMENT = "/Comment/SetLikeComment/";
    public static final String COMMENT_GET_LIKE_COMMENT = "/Comment/GetLikeComment/";

    public static final String USER_GROUP_GET_ALL_GROUPS = "/UserGroup/GetAllGroups/";

    public static final String SUPPORT_GET_SUPPORT = "/Support/GetSupport/";

    public static final String NOTIFICATION_UPDATE_NOTIF = "/Update/";
    public static final String NOTIFICATION_GET_ALL_NOTIF = "/Notification/GetAllNotif";
    public static final String NOTIFICATION_RESET_COUNTER = "/Notification/ResetCounter";


    /**
     * Reads the server_api string resource through the given Context on each call. The result is
     * the prefix the paths above are placed after.
     */
    public static String GET_BASE_URL(Context context) {

        return context.getResources().getString(R.string.server_api);
    }
}
