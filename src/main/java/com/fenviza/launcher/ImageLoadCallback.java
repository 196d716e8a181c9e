/*
 * Glide listener for an image shown in a popup. On failure it logs the tag and error message and
 * reports the failure as handled. On success it posts TypedRunnable type 4 with the popup and the
 * content view, but only while MainHome is still alive.
 */
package com.fenviza.launcher;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import nemesis.StringDecoder;

public final class ImageLoadCallback implements RequestListener<Drawable> {

    public final MainHome home; public final String tag; public final PopupWindow popup;

    public ImageLoadCallback(MainHome home, String tag, PopupWindow popup) {
        this.home = home;
        this.tag = tag;
        this.popup = popup;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.e(StringDecoder.decode("", ""), new StringBuilder().append(StringDecoder.decode("", "")).append(tag).append(StringDecoder.decode("", "")).append(e != null ? e.getMessage() : StringDecoder.decode("", "")).toString());
        // Returning true tells Glide the failure is handled, so the target does not receive the
        // failure callback.
        return true;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        View main = home.findViewById(android.R.id.content);
        if (main != null && !home.isFinishing() && 
            !home.isDestroyed()) {
            // Posting defers the popup work to the UI queue of the content view.
            main.post(new TypedRunnable(4, popup, main));
        }
        // Returning false lets Glide still deliver the drawable to its target.
        return false;
    }

}
