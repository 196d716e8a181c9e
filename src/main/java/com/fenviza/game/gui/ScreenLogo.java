/*
 * Drives the loading screen: the constructor binds the layout, spins the progress circle, shows
 * the status text and starts a looping, muted background video. A fallback image stays visible
 * until the video is ready, or stays if playback fails. hide() stops the video and hides every
 * bound view, hide2() hides only the circle and text, and show() brings the video back. The circle
 * and text ids are the same ones StateConection binds, so both classes act on the same views.
 */
package com.fenviza.game.gui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import br.com.playfivecity.game.R;

import nemesis.StringDecoder;
import nemesis.ViewAnimations;

public class ScreenLogo{

    private Activity mActivity;
    private View mainLayout;
    private VideoView backgroundVideo;
    private Animation rotateAnim;
    private ProgressBar ProgressBarCicle,progressBar;
    private TextView Texto2;

 
    public ScreenLogo(Activity activity) {
        mActivity = activity;

        // Получаем ссылки на элементы
        mainLayout = mActivity.findViewById(R.id.screenlogo); // Привязываем к xml части
        backgroundVideo = mActivity.findViewById(R.id.backgroundVideo);
        rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation); // Привязываем анимацию кружка
        // Both fields point at the same circle view, so hiding either one hides the circle.
        ProgressBarCicle = progressBar = activity.findViewById(R.id.progressCircle); //Привязываем кружок
        ProgressBarCicle.startAnimation(rotateAnim); // Старт анимации
        Texto2 = activity.findViewById(R.id.progressText2);//Привязываем текст 
        ProgressBarCicle.setVisibility(View.VISIBLE);//отображаем кружок
        Texto2.setVisibility(View.VISIBLE);//отображаем текст 
        
        String BgVideook = StringDecoder.e("", "");
        // The video URI string is assembled from two StringDecoder results placed around the app's
        // package name.
        String path = BgVideook + mActivity.getPackageName() + StringDecoder.e("", "") + "";     
        
        backgroundVideo.setVideoURI(Uri.parse(path));
        // Когда видео готово — запускаем
        backgroundVideo.setOnPreparedListener(mp -> {
            mp.setLooping(true);                  // зацикливаем
            mp.setVolume(0f, 0f);                 // без звука
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            backgroundVideo.start();

            ImageView fallback = activity.findViewById(R.id.backgroundfalback);
            if (fallback != null) {
                fallback.setVisibility(View.GONE); // прячем fallback-картинку
            }
        });
        backgroundVideo.setOnErrorListener((mp, what, extra) -> {
            // если ошибка — просто убираем видео, fallback уже видно
            backgroundVideo.setVisibility(View.GONE);
            // Returning true marks the error as handled, so the player does not go on to call a
            // completion listener.
            return true;
        });
        
    }    
    
    
    
    public void hide() {
		
		// Остановка видео
		if (backgroundVideo != null) {
			// stopPlayback stops the underlying player, not just the visible view, so nothing
			// keeps decoding behind the hidden screen.
			backgroundVideo.stopPlayback();
			backgroundVideo.setVisibility(View.GONE);
		}
		
        if (mainLayout != null) {
            ViewAnimations.hide(mainLayout, true);
        }
        if (ProgressBarCicle != null) {
            ViewAnimations.hide(ProgressBarCicle, true);
        }
        if (progressBar != null) {
            ViewAnimations.hide(progressBar, true);
        }
        if (Texto2 != null) {
            ViewAnimations.hide(Texto2, true);
        }
		
        ImageView fallback = mActivity.findViewById(R.id.backgroundfalback);
        if (fallback != null) {
            fallback.setVisibility(View.GONE);
        }
    }    

    /**
     * Hides only the circle and text, leaving the background video and layout as they are.
     */
    public void hide2() {
        ViewAnimations.hide(progressBar, true);
        ViewAnimations.hide(Texto2, true);

    }

	
	
    public void show() {
        ViewAnimations.show(backgroundVideo);
        backgroundVideo.start();
    }
	

}
