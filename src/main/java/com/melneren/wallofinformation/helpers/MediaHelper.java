/*
 * Static helpers for getting an image from the camera or the gallery. createImageFile makes an
 * empty temporary JPEG in the app's external pictures directory and returns a content URI for it,
 * and dispatchTakePictureIntent passes that URI to the camera as the output target. Results reach
 * the calling activity's onActivityResult under SELECT_MEDIA_REQUEST or CAPTURE_MEDIA_REQUEST.
 * Permission prompts report under the code the caller gave checkForPermissions, and
 * checkPermissionGranted then reads that result. The context passed to the intent and permission
 * methods must be an AppCompatActivity, or the cast throws.
 */
package com.melneren.wallofinformation.helpers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaHelper {
    /**
     * Request codes that the caller compares against requestCode in onActivityResult.
     */
    public static final int SELECT_MEDIA_REQUEST = 301;
    public static final int CAPTURE_MEDIA_REQUEST = 302;

    /**
     * Callers pass these to checkForPermissions, so the permission callback can tell whether the
     * camera action or the gallery action should resume.
     */
    public static final int WRITE_PERMISSION_ACCEPTED_CAMERA = 401;
    public static final int WRITE_PERMISSION_ACCEPTED_GALLERY = 402;

    public static Uri createImageFile(Context context) {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds a random part between this prefix and ".jpg", so two captures within
        // the same second still get distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image;
        Uri photoURI;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            // The camera app writes through a content URI. The authority must match a FileProvider
            // registered in the manifest, or getUriForFile throws IllegalArgumentException.
            photoURI = FileProvider.getUriForFile(context, "com.melneren.wallofinformation.provider", image);
        } catch (IOException e) {
            e.printStackTrace();
            // When the file can't be created the method returns null, and callers must check for
            // it before dispatching the camera.
            return null;
        }


        return photoURI;
    }

    public static void dispatchTakePictureIntent(Context context, Uri photoURI) {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle image capture, the method returns silently and no result ever
        // arrives.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {


            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Grants the camera app read access to the URI.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((AppCompatActivity)context).startActivityForResult(takePictureIntent, CAPTURE_MEDIA_REQUEST);
        }
    }

    public static void dispatchSelectPictureIntent(Context context) {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        ((AppCompatActivity)context).startActivityForResult(photoPickerIntent, SELECT_MEDIA_REQUEST);
    }

    public static Boolean checkForPermissions(int permissionCode, Context context) {

        // Only write access to external storage is checked. When it is already granted this
        // returns true at once. Otherwise it starts the system prompt and returns false, and the
        // caller must wait for the permission callback.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCode);
            return false;
        }
        else {
            return true;
        }
    }

    public static Boolean checkPermissionGranted(int[] grantResults) {

        // The result array is empty when the request is cancelled. Only the first entry is
        // checked, because one permission is requested at a time.
        if (!(grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return false;
        }

        return true;
    }

    public static Uri compressImage(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 10, bytes);
        inImage = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        // insertImage stores the bitmap in the shared image collection under that title and
        // returns the new row's URI as a string. It returns null when the insert fails, and
        // Uri.parse then throws.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "AndroidMedia", null);
        return Uri.parse(path);
    }

    public static String getPath(Uri uri, Context context) {

        String result = null;
        if (uri != null) {
            // The DATA column holds the file-system path of the media row. loadInBackground runs
            // the query on the calling thread. A null uri returns null without querying.
            String[] proj = {MediaStore.Images.Media.DATA};
            CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
            Cursor cursor = loader.loadInBackground();

            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read, since a single item URI is expected to yield one
                // row; with no row the path is null.
                if (cursor.moveToFirst()) {
                    result = cursor.getString(column_index);
                }
            } finally {
                cursor.close();
            }

        }
        return result;

    }

    private String getImageString(Bitmap inImage)
    {
        String encodedImage = null;
        if(inImage != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The JPEG is encoded at full quality. Base64.DEFAULT inserts line breaks every 76
            // characters, and a null bitmap returns null.
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();

            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        return encodedImage;
    }
}
