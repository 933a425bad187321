/*
 * Shows a paged, searchable list of posts and handles the per-post options sheet. Pages come from
 * PostsService into mPosts, which the adapter displays. The RecyclerViewWidget listener asks for
 * the next page or a refresh, and toggles the back-to-top button. A refresh, a new search and
 * every onResume all go through resetView, which replaces the list and adapter and fetches the
 * first page again. A new post, a comment-count change or a deletion edits mPosts directly and
 * notifies the adapter at the list index plus mFirstIndex.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.common.PostOptionsBottomSheetDialog;
import com.melneren.wallofinformation.common.PostOptionsBottomSheetDialogListener;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostsService;
import com.melneren.wallofinformation.widgets.EmptyStateWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidgetListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainPostsFragment extends Fragment implements PostContentListener {

    @BindView(R.id.main_posts_recycler_view_widget)
    RecyclerViewWidget mRecyclerViewWidget;
    @BindView(R.id.main_posts_empty_state)
    EmptyStateWidget mEmptyState;
    @BindView(R.id.main_posts_back_to_top_button)
    Button mBackToTopButton;

    private Context mContext;
    /**
     * The adapter is built over this exact list object, so items are added to it in place.
     * resetView swaps in a new object together with a new adapter.
     */
    private ArrayList<Post> mPosts = new ArrayList<>();
    /**
     * Null until searchPostsFromServer is called. After that it applies to every later page and
     * refresh.
     */
    private String mSearchString;
    /**
     * Offset between a list index and its adapter position. It is 0, or 1 when the current user's
     * role may create posts; with 1, mPosts index 2 is adapter position 3.
     */
    private int mFirstIndex = 0;

    private MainPostsRecyclerAdapter mMainPostsRecyclerAdapter;

    private RecyclerViewWidgetListener mRecyclerViewWidgetListener = new RecyclerViewWidgetListener() {

        @Override
        public void shouldPaginate(int currentPage) {
            // Each pagination request fetches the page the widget asks for, using the current
            // search term.
            getPostsFromServer(currentPage, mSearchString);
        }

        @Override
        public void isAtTop(Boolean isAtTop) {

            if (isAtTop) {
                mBackToTopButton.setVisibility(View.GONE);
            } else {
                mBackToTopButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void shouldRefresh() {
            resetView();
        }
    };

    /**
     * Set on each sheet created in moreOptionsClicked and on any sheet found again under the same
     * tag.
     */
    private PostOptionsBottomSheetDialogListener mPostOptionsBottomSheetDialogListener = new PostOptionsBottomSheetDialogListener() {
        @Override
        public void detailsButtonPressed(Post post) {
            NavigationHelper.navigateToPostLikesAndViews(mContext, post);
        }

        @Override
        public void editButtonPressed(Post post) {
            Toast.makeText(getContext(), "editButtonPressed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void deleteButtonPressed(final Post post, final Dialog dialog) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setTitle(getString(R.string.delete_post_dialog_title));
            // The neutral button confirms and the positive one declines. Confirming starts the
            // delete request and closes the options sheet at once, before the server answers.
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.general_dialog_yes_delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    deletePost(post);
                    dialog.dismiss();
                }
            });
            // Declining does nothing beyond the alert closing itself, so the options sheet stays
            // open.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.general_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            });
            alertDialog.show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main_posts, container, false);
        ButterKnife.bind(this, rootView);

        mContext = getContext();

        // A sheet that comes back with the activity's saved state gets its listener again.
        PostOptionsBottomSheetDialog sheet = (PostOptionsBottomSheetDialog) getActivity().getSupportFragmentManager()
                .findFragmentByTag("PostOptionsBottomSheetDialog");
        if (sheet != null) {
            sheet.setListener(mPostOptionsBottomSheetDialogListener);
        }

        // Passes this fragment as the PostContentListener, whose moreOptionsClicked opens the
        // options sheet.
        mMainPostsRecyclerAdapter = new MainPostsRecyclerAdapter(getContext(), mPosts, this);

        // Setup RecyclerViewWidget
        mRecyclerViewWidget.setAdapter(mMainPostsRecyclerAdapter);
        mRecyclerViewWidget.setListener(mRecyclerViewWidgetListener);

        // Load first page
        getPostsFromServer(mRecyclerViewWidget.getFirstPage(), mSearchString);

        User currentUser = CachedDataStore.getInstance(getContext()).getmCurrentUser();
        // The offset stays 0 when no user is cached.
        if (currentUser != null && currentUser.getRole().getAllowCreatePost()) {
            mFirstIndex = 1;
        }

        return rootView;
    }

    @OnClick(R.id.main_posts_back_to_top_button)
    public void backToTop(View v) {
        mRecyclerViewWidget.smoothScrollToTop();
    }

    public void searchPostsFromServer(String searchString) {
        mSearchString = searchString;
        resetView();
    }

    /**
     * Order matters: pagination is reset before its first page number is read for the new request.
     */
    public void resetView() {
        mRecyclerViewWidget.resetPagination();
        mPosts = new ArrayList<>();
        mMainPostsRecyclerAdapter = new MainPostsRecyclerAdapter(getContext(), mPosts, this);
        mRecyclerViewWidget.setAdapter(mMainPostsRecyclerAdapter);
        getPostsFromServer(mRecyclerViewWidget.getFirstPage(), mSearchString);
    }

    private void getPostsFromServer(final int currentPage, String searchString) {

        // Without a network connection nothing happens: no request is sent and the widget is not
        // told that retrieval finished.
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            // Captures which list this request belongs to. Comparing by reference works because
            // resetView replaces the list object rather than clearing it.
            final ArrayList<Post> requestedPosts = mPosts;
            PostsService.getPosts(String.valueOf(currentPage), searchString, getContext(), new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    // An answer to a request made before a refresh or a new search belongs to
                    // the list that was replaced, and is dropped.
                    if (requestedPosts != mPosts) {
                        return;
                    }
                    mRecyclerViewWidget.finishedRetrievingFromServer();
                    // A failed answer shows the server's localized message and marks the widget's
                    // last page.
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                        mRecyclerViewWidget.setLastPage();
                    } else {
                        Gson gson = new Gson();
                        JsonArray data = response.getData().getAsJsonArray();
                        Type listType = new TypeToken<List<Post>>() {
                        }.getType();
                        ArrayList<Post> posts = gson.fromJson(data, listType);

                        // Matching uses Post.equals: a post already present is replaced at its
                        // index, and a new one is appended. For example, list [A, B] and page [B2,
                        // C], with B2 equal to B, gives [A, B2, C].
                        for (Post post : posts) {
                            if (!mPosts.contains(post)) {
                                mPosts.add(post);
                            } else {
                                int index = mPosts.indexOf(post);
                                mPosts.set(index, post);
                            }
                        }
                        // The list is empty only when no post has been loaded on any page since
                        // the last reset.
                        if (mPosts.size() == 0) {
                            mEmptyState.showView();
                        } else {
                            mEmptyState.removeView();
                        }

                        // A full refresh is used because the page may both replace and append
                        // items.
                        mMainPostsRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void moreOptionsClicked(Post post) {
        PostOptionsBottomSheetDialog bottomSheetDialog = new PostOptionsBottomSheetDialog();
        Bundle bundle = new Bundle();
        // The post goes to the sheet as JSON.
        bundle.putString(PostOptionsBottomSheetDialog.POST_KEY, new Gson().toJson(post));
        bottomSheetDialog.setListener(mPostOptionsBottomSheetDialogListener);
        bottomSheetDialog.setArguments(bundle);
        // The tag must match the lookup in onCreateView. The cast requires the host to be an
        // AppCompatActivity.
        bottomSheetDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "PostOptionsBottomSheetDialog");
    }

    public void addNewlyCreatedPost(Post post) {
        // The post goes to list index 0, which the adapter shows at position mFirstIndex.
        mPosts.add(0, post);
        mMainPostsRecyclerAdapter.notifyItemInserted(mFirstIndex);
        mMainPostsRecyclerAdapter.notifyItemChanged(mFirstIndex, mMainPostsRecyclerAdapter.getItemCount());
    }

    public void updateCommentsCount(Post post, int size) {
        // Changes the passed post itself: its count, held as a double, grows by size (4.0 plus 2
        // gives 6.0). The post then replaces the list entry with the same post id.
        double postCommentCount = post.getCommentCount();
        postCommentCount += size;
        post.setCommentCount(postCommentCount);

        // Only the first entry with a matching id is updated, and the loop breaks before the
        // iterator advances past the replaced element.
        for (Post p : mPosts) {
            if (post.getPostId().equals(p.getPostId())) {
                int position = mPosts.indexOf(p);
                mPosts.set(position, post);
                mMainPostsRecyclerAdapter.notifyItemChanged(mFirstIndex+ position);
                break;
            }
        }
    }

    private void deletePost(final Post post) {
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            PostsService.deletePost(post.getPostId(), getContext(), new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    // On success the matching entry is removed and the rows from its position to
                    // the end are rebound. With offset 1, list index 2 and an item count of 5,
                    // position 3 is removed and 5 - 1 - 2 = 2 rows from position 3 are marked
                    // changed.
                    if (response.getStatus()) {
                        for (Post p : mPosts) {
                            if (post.getPostId().equals(p.getPostId())) {
                                int position = mPosts.indexOf(p);
                                mPosts.remove(p);
                                // The list index is shifted by the header offset.
                                mMainPostsRecyclerAdapter.notifyItemRemoved(mFirstIndex + position);
                                mMainPostsRecyclerAdapter.notifyItemRangeChanged(mFirstIndex + position, mMainPostsRecyclerAdapter.getItemCount() - mFirstIndex - position);
                                // The break right after the remove ensures the for-each iterator
                                // is never advanced over the changed list.
                                break;
                            }
                        }
                    } else {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, including the first one right after
        // onCreateView. The answer to onCreateView's request then no longer matches mPosts and is
        // dropped.
        resetView();
    }
}
