package com.fenviza.launcher;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import nemesis.iw0;
import nemesis.StringDecoder;
import nemesis.zc2;

public final class ImageLoadCallback implements zc2 {

    public final MainHome home; public final String tag; public final PopupWindow popup;

    public ImageLoadCallback(MainHome home, String tag, PopupWindow popup) {
        this.home = home;
        this.tag = tag;
        this.popup = popup;
    }

    @Override
    public final boolean b(iw0 e) {
        Log.e(StringDecoder.decode("", ""), new StringBuilder().append(StringDecoder.decode("", "")).append(tag).append(StringDecoder.decode("", "")).append(e != null ? e.getMessage() : StringDecoder.decode("", "")).toString());
        return true;
    }

    @Override
    public final void a(Object o) {
        Drawable resource = (Drawable) o;
        View main = home.findViewById(android.R.id.content);
        if (main != null && !home.isFinishing() && 
            !home.isDestroyed()) {
            main.post(new TypedRunnable(4, popup, main));
        }
    }

}
