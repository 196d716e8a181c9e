/*
 * Turns touch drags into yaw and pitch for a SceneRenderer, corrected for the device's roll. The
 * gesture detector calls onDown, which records the touch start, and onScroll, which rotates the
 * drag delta by angleX and adds it to yaw and clamped pitch. onScroll then writes the pitch and
 * both rotation matrices to the renderer while holding its lock. setAngle updates angleX from the
 * orientation source, and a single tap clicks the renderer's host view.
 */
package nemesis;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchRotationListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, DeviceOrientationListener {
    /**
     * Written by setAngle and read in onScroll; volatile makes each new roll visible across
     * threads. Starts at pi.
     */
    public volatile float angleX;
    public final GestureDetector gestureDetector;
    public final PointF lastTouch;
    public final SceneRenderer renderer;
    public final PointF rotation;
    /**
     * Pixels of drag per degree of rotation: a 25-pixel drag turns the view by 1 degree.
     */
    public final float sensitivity;

    public TouchRotationListener(Context context, SceneRenderer renderer) {
        this.lastTouch = new PointF();
        this.rotation = new PointF();
        this.renderer = renderer;
        this.sensitivity = 25.0f;
        this.gestureDetector = new GestureDetector(context, this);
        this.angleX = 3.1415927f;
    }

    @Override
    public final void setAngle(float roll, float[] matrix) {
        this.angleX = -roll;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Example: a 50-pixel rightward drag with angleX 0 gives x = 2 and y = 0, so yaw drops by
        // 2 degrees and pitch is unchanged.
        float x = (motionEvent2.getX() - this.lastTouch.x) / this.sensitivity;
        float y = (motionEvent2.getY() - this.lastTouch.y) / this.sensitivity;
        // Resetting the start point makes each call use only the movement since the previous
        // event.
        this.lastTouch.set(motionEvent2.getX(), motionEvent2.getY());
        double d = (double) this.angleX;
        float cos = (float) Math.cos(d);
        float sin = (float) Math.sin(d);
        this.rotation.x -= (cos * x) - (sin * y);
        PointF pointF = this.rotation;
        // Pitch is clamped to +/-45 degrees
        pointF.y = Math.max(-45.0f, Math.min(45.0f, (cos * y) + (sin * x) + pointF.y));
        SceneRenderer sceneRenderer = this.renderer;
        // Writes pitch and both matrices while locked on the renderer, so other code synchronized
        // on it sees them change together.
        synchronized (sceneRenderer) {
            sceneRenderer.touchPitch = this.rotation.y;
            // The pitch axis is tilted in the XY plane by deviceRoll, while yaw always turns about
            // the Y axis.
            Matrix.setRotateM(sceneRenderer.touchPitchMatrix, 0, -this.rotation.y, (float) Math.cos((double) sceneRenderer.deviceRoll), (float) Math.sin((double) sceneRenderer.deviceRoll), 0.0f);
            Matrix.setRotateM(sceneRenderer.touchYawMatrix, 0, -this.rotation.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // The result of performClick becomes the tap's handled flag.
        return this.renderer.hostView.performClick();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
