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
 * Fills EmptyStateWidget's image view and its two text views by id lookup in a source view, and
 * clears them on unbind.
 */
public class EmptyStateWidget_ViewBinding implements Unbinder {

    private EmptyStateWidget target;

    @UiThread
    public EmptyStateWidget_ViewBinding(EmptyStateWidget target) {
        // With one argument, the widget is searched as its own source view.
        this(target, target);
    }

    @UiThread
    public EmptyStateWidget_ViewBinding(EmptyStateWidget target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source or the view has another type,
        // naming the field in the message.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.empty_state_image, "field 'mImageView'", ImageView.class);
        target.mMainTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_main_text_view, "field 'mMainTextView'", TextView.class);
        target.mSecondaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_secondary_text_view, "field 'mSecondaryTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyStateWidget target = this.target;
        // unbind is allowed once; after the first call target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mMainTextView = null;
        target.mSecondaryTextView = null;
    }
}
