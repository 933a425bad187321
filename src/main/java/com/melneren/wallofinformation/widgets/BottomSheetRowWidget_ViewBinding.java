package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

/**
 * Fills BottomSheetRowWidget's image and text fields by id lookup in a source view, and clears
 * them again on unbind.
 */
public class BottomSheetRowWidget_ViewBinding implements Unbinder {

    private BottomSheetRowWidget target;

    @UiThread
    public BottomSheetRowWidget_ViewBinding(BottomSheetRowWidget target) {
        // With one argument, the widget is searched as its own source view.
        this(target, target);
    }

    @UiThread
    public BottomSheetRowWidget_ViewBinding(BottomSheetRowWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field description goes into that message.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_row_image_view, "field 'mImageView'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_row_text_view, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSheetRowWidget target = this.target;
        // unbind works once; a second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTextView = null;
    }
}
