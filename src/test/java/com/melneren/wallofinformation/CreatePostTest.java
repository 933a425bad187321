/*
 * Drives CreatePostActivity, both from the feed header and on its own, and checks what the backend
 * stores afterwards. Other tests reuse its static helpers. mediaStore registers a MediaStore
 * content provider. galleryPicture writes a small JPEG into the cache and inserts it there, so a
 * gallery pick can be returned as a content uri. feed finds the posts list inside MainActivity,
 * and rowTexts reads one row without failing on rows not yet laid out. openCreatePost waits until
 * the audience button reads "All Employees", which the tests take as the screen having loaded.
 */
package com.melneren.wallofinformation;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.posts.CreatePostActivity;
import com.melneren.wallofinformation.controllers.posts.MainPostsFragment;
import com.melneren.wallofinformation.controllers.select_audience.SelectAudienceActivity;
import com.melneren.wallofinformation.helpers.MediaHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import host.MediaStoreProvider;
import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a post from the feed header (text, audience, comments switch, picture, send). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePostTest extends AppTestBase {

    /** Registers the device's media store as the host does (a stand-in: Robolectric has none). */
    static void mediaStore() {
        // The provider answers only for the authority set here; create registers it with
        // Robolectric under MediaStore's authority, so MediaStore uris reach it.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
    }

    static void jpeg(OutputStream out) {
        // A 40x30 bitmap filled with one color and compressed at quality 90 gives a small but real
        // JPEG.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /** A picture in the media store, as the gallery hands one back. */
    static Uri galleryPicture(Context context) throws Exception {
        mediaStore();
        File file = new File(context.getCacheDir(), "holiday.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            jpeg(out);
        }
        ContentValues values = new ContentValues();
        // The row points at the file through DATA and marks it as a JPEG; insert returns the
        // content uri that tests hand back as a gallery result.
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    static RecyclerView feed(MainActivity main) {
        // The feed list belongs to a fragment's view, not to the activity's layout, so the
        // fragments are searched for it.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPostsFragment) {
                return fragment.getView().findViewById(R.id.widget_recycler_view);
            }
        }
        throw new AssertionError("no feed");
    }

    /** The texts of a list row, empty while it is not laid out. */
    static List<String> rowTexts(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // An empty list instead of null lets await conditions call contains with no null check
        // while the row is still being laid out.
        return holder == null ? new ArrayList<String>() : texts(holder.itemView);
    }

    private CreatePostActivity openCreatePost() throws Exception {
        CreatePostActivity create = launch(CreatePostActivity.class);
        final Button audience = create.findViewById(R.id.create_post_select_audience_button);
        await(() -> "All Employees".equals(audience.getText().toString()));
        return create;
    }

    @Test
    public void postWithAudiencePictureAndCommentsOffGoesToTopOfFeed() throws Exception {
        signIn("10001", "rina1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri picture = galleryPicture(context);
        MainActivity main = launch(MainActivity.class);
        final RecyclerView feed = feed(main);
        // More than one item is needed because row 0 is the create-post header; that row's holder
        // must also exist before it is clicked.
        await(() -> feed.getAdapter().getItemCount() > 1 && feed.findViewHolderForAdapterPosition(0) != null);
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // 103 is the request code the header starts CreatePostActivity with; the same intent later
        // routes the created post's result back to main.
        assertEquals(103, opened.requestCode);
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class, opened.intent).setup().get();
        final Button audience = create.findViewById(R.id.create_post_select_audience_button);
        await(() -> "All Employees".equals(audience.getText().toString()));

        audience.performClick();
        Intent audienceIntent = shadowOf(create).getNextStartedActivity();
        SelectAudienceActivity select = Robolectric.buildActivity(SelectAudienceActivity.class, audienceIntent).setup().get();
        final RecyclerView groups = select.findViewById(R.id.select_audience_recycler_view);
        // The fourth group, at index 3, is Finance, whose id G4 is checked on the saved post.
        await(() -> groups.getChildCount() == 4);
        groups.getChildAt(3).performClick();
        StartApp.run(200);
        // The back press makes SelectAudienceActivity set its result, which is then handed to
        // create by hand.
        select.onBackPressed();
        shadowOf(create).receiveResult(audienceIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Finance", audience.getText().toString());

        ((EditText) create.findViewById(R.id.create_post_text_context)).setText("Budget forms are due Friday.");
        // One click turns comments off; both the label and AllowComment being false on the saved
        // post confirm it.
        create.findViewById(R.id.create_post_comments_switch).performClick();
        assertEquals("Comments off", ((TextView) create.findViewById(R.id.create_post_comments_state_text_view)).getText().toString());
        create.findViewById(R.id.create_post_gallery_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MediaHelper.SELECT_MEDIA_REQUEST, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(View.VISIBLE, create.findViewById(R.id.create_post_image_relative_layout).getVisibility());

        shadowOf(create).clickMenuItem(R.id.create_post_send_menu_item);
        // The post is sent on a background thread, and the activity finishes only once the send
        // has succeeded.
        await(create::isFinishing);
        assertEquals(CreatePostActivity.CREATED_POST_RESULT, shadowOf(create).getResultCode());
        // Rina's post is on page one right away, unlike Budi's post in the camera test, which is
        // looked for among pending posts.
        JsonObject saved = get("/Post/GetPosts/?page=1").getAsJsonArray("Data").get(0).getAsJsonObject();
        assertEquals("Budget forms are due Friday.", saved.get("PostText").getAsString());
        assertEquals("G4", saved.getAsJsonObject("Group").get("GroupId").getAsString());
        assertFalse(saved.get("AllowComment").getAsBoolean());
        assertFalse(saved.get("UrlMedia").isJsonNull());

        shadowOf(main).receiveResult(opened.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // Row 1, the first row after the header, shows the new post once main has handled the
        // result.
        await(() -> rowTexts(feed, 1).contains("Budget forms are due Friday."));
    }

    @Test
    public void emptyPostIsRefusedWithTheServersMessage() throws Exception {
        signIn("10002", "budi1234");
        CreatePostActivity create = openCreatePost();
        shadowOf(create).clickMenuItem(R.id.create_post_send_menu_item);
        // The toast text comes from the server's answer, so the test waits for it rather than
        // checking at once.
        await(() -> "Write something or add a picture.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }

    @Test
    public void cameraPictureIsShownAndRemovedPictureIsNotSent() throws Exception {
        signIn("10002", "budi1234");
        mediaStore();
        ProviderInfo files = new ProviderInfo();
        // A FileProvider under the app's authority, with uri grants, lets the app hand the camera
        // an output uri.
        files.authority = "com.melneren.wallofinformation.provider";
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(files);
        PackageManager packageManager = context.getPackageManager();
        // The camera feature and an activity answering ACTION_IMAGE_CAPTURE in the default
        // category let the app find a camera; the last test shows the "No camera" toast when they
        // are missing.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(packageManager).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(packageManager).addIntentFilterForActivity(camera, filter);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreatePostActivity create = openCreatePost();

        create.findViewById(R.id.create_post_take_photo_button).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MediaHelper.CAPTURE_MEDIA_REQUEST, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera: it writes a JPEG to the output uri, then reports success
        // with no data, as capture with EXTRA_OUTPUT does.
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            jpeg(out);
        }
        shadowOf(create).receiveResult(capture.intent, Activity.RESULT_OK, null);
        View picture = create.findViewById(R.id.create_post_image_relative_layout);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // Running the looper lets the click debouncer re-enable clicks before the remove button is
        // tapped.
        StartApp.run(100);
        // Removing the picture hides the preview, and the null UrlMedia checked on the server
        // below shows it was not uploaded either.
        create.findViewById(R.id.create_post_remove_image_button).performClick();
        assertEquals(View.GONE, picture.getVisibility());

        ((EditText) create.findViewById(R.id.create_post_text_context)).setText("Tech talk slides are shared.");
        shadowOf(create).clickMenuItem(R.id.create_post_send_menu_item);
        await(create::isFinishing);
        JsonObject pending = null;
        // Budi's post waits for approval, so it is looked for among the pending posts rather than
        // in the feed.
        for (JsonElement post : get("/Post/GetPendingPost?page=1").getAsJsonArray("Data")) {
            if ("Tech talk slides are shared.".equals(post.getAsJsonObject().get("PostText").getAsString())) {
                pending = post.getAsJsonObject();
            }
        }
        assertNotNull(pending);
        assertTrue(pending.get("UrlMedia").isJsonNull());
    }

    @Test
    public void withoutCameraOrStoragePermissionNoPictureIsAsked() throws Exception {
        signIn("10002", "budi1234");
        CreatePostActivity create = openCreatePost();
        create.findViewById(R.id.create_post_take_photo_button).performClick();
        // This test registers neither a camera feature nor a capture activity, so the button only
        // shows the toast and starts nothing.
        assertEquals("No camera", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());

        StartApp.run(100);
        create.findViewById(R.id.create_post_gallery_button).performClick();
        assertEquals(MediaHelper.WRITE_PERMISSION_ACCEPTED_GALLERY, shadowOf(create).getLastRequestedPermission().requestCode);
        // Empties the started-activity queue, so the checks below see only what the permission
        // results start.
        shadowOf(create).getNextStartedActivity();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The callback is called directly, first with DENIED and then with GRANTED: a denial shows
        // a toast and starts nothing, and a grant opens the gallery picker.
        create.onRequestPermissionsResult(MediaHelper.WRITE_PERMISSION_ACCEPTED_GALLERY, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission is needed to pick a photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
        create.onRequestPermissionsResult(MediaHelper.WRITE_PERMISSION_ACCEPTED_GALLERY, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(create).getNextStartedActivity().getAction());
    }
}
