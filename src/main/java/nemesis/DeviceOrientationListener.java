package nemesis;

/** Told the device's roll (radians) and its rotation matrix as the orientation sensor reports them. */
public interface DeviceOrientationListener {
    void setAngle(float roll, float[] matrix);
}
