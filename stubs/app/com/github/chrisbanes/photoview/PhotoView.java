/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x is not served by any
 * registry): a plain ImageView, without PhotoView's zooming.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
