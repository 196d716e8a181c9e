/*
 * Handles a click in one of two ways, chosen by the mode given at construction. Mode 0 lays a
 * full-screen overlay showing the image at the stored URL over the chat panel's container. Every
 * other mode opens a chat for the stored string when it is non-empty. Both paths work only through
 * the same ChatPanel host.
 */
package nemesis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Preconditions;
import com.fenviza.launcher.ClickDispatcher;

public final class ImagePreviewClickListener implements View.OnClickListener {

    public final int mode;
    public final ChatPanel host;
    public final String imageUrl;

    public ImagePreviewClickListener(ChatPanel chatPanel, String str, int i) {
        this.mode = i;
        this.host = chatPanel;
        this.imageUrl = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String str = this.imageUrl;
                ChatPanel chatPanel = this.host;
                Context panelContext = chatPanel.activity;
                // The overlay fills its parent and has a fixed background colour. The image sits
                // inside it with 6 dp margins on every side and is scaled to fit while keeping its
                // aspect ratio.
                FrameLayout frameLayout = new FrameLayout(panelContext);
                frameLayout.setBackgroundColor(-301989888);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView imageView = new ImageView(panelContext);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(UiUtils.dpToPx(6.0f, panelContext), UiUtils.dpToPx(6.0f, panelContext), UiUtils.dpToPx(6.0f, panelContext), UiUtils.dpToPx(6.0f, panelContext));
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads through the application context, so the request is not bound to the
                // panel's activity. Any failure here, including a null application context, is
                // swallowed, and the overlay is still added without an image.
                try {
                    Context appContext = panelContext.getApplicationContext();
                    Preconditions.checkNotNull(appContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    RequestManager requestManager = Glide.with(appContext);
                    requestManager.getClass();
                    RequestBuilder<Drawable> request = requestManager.load(str);
                    request.getClass();
                    request.fitCenter().into(imageView);
                } catch (Throwable ignored) {
                }
                frameLayout.addView(imageView);
                // Clicks on the overlay go to a ClickDispatcher that is given both the host and
                // this overlay.
                frameLayout.setOnClickListener(new ClickDispatcher(18, chatPanel, frameLayout));
                // Each click in mode 0 builds and adds a new overlay, so two clicks add two
                // overlays.
                chatPanel.container.addView(frameLayout);
                return;
            default:
                String url = this.imageUrl;
                // An empty string does nothing; any non-empty value is passed to openChat
                // unchanged.
                if (!url.isEmpty() && !url.isEmpty()) {
                    this.host.openChat(url);
                    return;
                }
                return;
        }
    }
}
