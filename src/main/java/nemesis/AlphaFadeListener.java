/*
 * Scales and fades a view together, frame by frame. On each animation frame it maps the animator's
 * fraction linearly onto a scale range and an alpha range. It applies the scale through the
 * controller and the alpha to the controller's view.
 */
package nemesis;

import android.animation.ValueAnimator;

public final class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeScaleController view;
    public final float startScale;
    public final float scaleDelta;
    public final float startAlpha;
    public final float alphaDelta;

    public AlphaFadeListener(FadeScaleController view, float startScale, float scaleDelta, float startAlpha, float alphaDelta) {
        this.view = view;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.startAlpha = startAlpha;
        this.alphaDelta = alphaDelta;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Linear interpolation from the start by a fraction of the delta. For example, startScale
        // 0.8 and scaleDelta 0.2 at fraction 0.5 give 0.9; alpha is derived the same way.
        float scale = valueAnimator.getAnimatedFraction() * this.scaleDelta + this.startScale;
        float alpha = valueAnimator.getAnimatedFraction() * this.alphaDelta + this.startAlpha;
        FadeScaleController view = this.view;
        view.setScale(scale);
        view.view.setAlpha(alpha);
    }
}
