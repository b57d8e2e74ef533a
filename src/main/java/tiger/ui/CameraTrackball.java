/*
 * Rotates the viewer's camera by dragging on a 150x150 panel. A press records the start point, and
 * each drag turns the pixel delta into x and y rotations composed onto the current orientation.
 */
package tiger.ui;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import tiger.core.RotfParameter;
import tiger.core.Vec3fParameter;

public class CameraTrackball extends CameraControl {

    /**
     * used for trackball motion calculation
     */
    int lastX, lastY;
    protected float rotateSpeed = 1.0f;

    public CameraTrackball(TigerExaminerViewer ev) {
        super(ev);

        setMinimumSize(new Dimension(150, 150));
        setPreferredSize(new Dimension(150, 150));
    }

    /**
     * gets mouse movements & applies rotation
     */
    protected void motionMethod(MouseEvent e, int x, int y) {
        int dx = x - lastX;
        int dy = y - lastY;
        lastX = x;
        lastY = y;
        // At speed 1 each pixel is pi/1000 rad; a downward drag of 50 pixels gives xRads of about
        // -0.157.
        float xRads = -(float) Math.PI * dy * rotateSpeed / 1000f;
        float yRads = -(float) Math.PI * dx * rotateSpeed / 1000f;
        RotfParameter xRot = new RotfParameter(Vec3fParameter.X_AXIS, xRads);
        RotfParameter yRot = new RotfParameter(Vec3fParameter.Y_AXIS, yRads);
        // y times x is post-multiplied onto the orientation read from the camera parameters, and
        // the result is written back with setOrientation.
        RotfParameter newRot = yRot.times(xRot);
        ev.setOrientation(ev.getCameraParameters().getOrientation().times(newRot));
    }

    protected void mouseMethod(MouseEvent e, int mods, boolean press, int x, int y) {
        if (press) {
            lastX = x;
            lastY = y;
        }
    }

    protected void passiveMotionMethod(MouseEvent e) {
    }
}
