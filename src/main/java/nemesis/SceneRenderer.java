package nemesis;

import android.opengl.Matrix;
import android.view.View;

/**
 * The 360-degree video scene's view rotation: the pitch and yaw that touch drags give (TouchRotationListener)
 * and the device's roll, read together under this object's lock.
 */
public final class SceneRenderer {
    public final View hostView;
    public final float[] touchPitchMatrix = new float[16];
    public final float[] touchYawMatrix = new float[16];
    public float touchPitch;
    public float deviceRoll;

    public SceneRenderer(View hostView) {
        this.hostView = hostView;
        Matrix.setIdentityM(touchPitchMatrix, 0);
        Matrix.setIdentityM(touchYawMatrix, 0);
    }
}
