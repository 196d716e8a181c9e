/*
 * Routes a value to one of two behaviours, chosen by the mode given at construction. Mode 0 treats
 * the target as a MainHome and the value as a JSON array response. When the first object has a
 * flag equal to 1 and an image field, it builds a full-screen, non-focusable popup and loads the
 * image into it through Glide. Any other mode casts the value to Location and forwards it to the
 * target, which is cast to an androidx Consumer.
 */
package com.fenviza.launcher;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.playfivecity.game.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.function.Consumer;

import nemesis.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeResultConsumer implements Consumer {
    /**
     * Fixed for the object's lifetime: 0 takes the popup branch in accept, and any other value
     * takes location forwarding.
     */
    public final int mode;
    public final Object target;

    public HomeResultConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    // shows a popup image when the response enables it
                    MainHome home = (MainHome) target;
                    String response = (String) object;
                    // An activity that is finishing or destroyed gets nothing inflated or loaded,
                    // so no work targets a window that is going away.
                    if (!home.isFinishing() && !home.isDestroyed()) {
                        try {
                            JSONArray array = new JSONArray(response);
                            // An empty array does nothing, and only the first element is examined
                            // even when more are present.
                            if (array.length() != 0) {
                                JSONObject jsonObject = array.getJSONObject(0);
                                // All three checks must pass: the flag key is present, its value
                                // is exactly 1, and the image key is present. getInt throws on a
                                // non-numeric value, which lands in the catch below.
                                if (jsonObject.has(StringDecoder.e("", ""))
                                        && jsonObject.getInt(StringDecoder.e("", "")) == 1
                                        && jsonObject.has(StringDecoder.e("", ""))) {
                                    View popupView = (ConstraintLayout) home.getLayoutInflater()
                                            .inflate(R.layout.popup_dynamic_content, null);
                                    ImageView imageView = (ImageView) popupView.findViewById(R.id.popup_image);
                                    View closeButton = (ImageButton) popupView.findViewById(R.id.close_button);
                                    // A size of -1 in both directions is MATCH_PARENT, so the
                                    // popup covers the whole window, and the transparent
                                    // ColorDrawable(0) background removes the default frame.
                                    PopupWindow window = new PopupWindow(popupView, -1, -1);
                                    window.setFocusable(false);
                                    window.setOutsideTouchable(false);
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                    if (closeButton != null) {
                                        closeButton.setOnClickListener(new PopupClickListener(window, 0));
                                    }
                                    String imageUrl = jsonObject.getString(StringDecoder.e("", ""));
                                    RequestManager requestManager = Glide.get(home).getRequestManagerRetriever().get(home);
                                    // The window and URL go to ImageLoadCallback, so what happens
                                    // when the load ends is decided there; this method never shows
                                    // the window itself.
                                    requestManager.as(Drawable.class)
                                            .load(imageUrl)
                                            .listener(new ImageLoadCallback(home, imageUrl, window))
                                            .into(imageView);
                                }
                            }
                        } catch (Exception e) {
                            // JSON errors inside the try are logged here and swallowed rather than
                            // rethrown.
                            Log.e(MainHome.LOG_TAG, StringDecoder.e("", "") + e.getMessage(), e);
                        }
                    }
                    return;
                }
            // A value that is not a Location throws ClassCastException here, and nothing catches
            // it.
            default:
                ((androidx.core.util.Consumer) target).accept((Location) object);
                return;
        }
    }
}
