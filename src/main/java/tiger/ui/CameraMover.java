/*
 * Pans the viewer's camera by mouse drags on a 150x150 panel. A press records the start point and
 * which buttons are down. Each drag turns the pixel delta into a camera-local offset, rotates it
 * by the current orientation into world space and adds it to the position. The class also lazily
 * builds a CameraInput panel of spinners bound to the viewer's center.
 */
package tiger.ui;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import tiger.core.Vec3fParameter;

public class CameraMover extends CameraControl {

    boolean active, left, right;
    int lastX, lastY;
    protected float MovementSpeed = 0.01f;
    CameraInput ci = null;

    public CameraMover(TigerExaminerViewer ev) {
        super(ev);

        setMinimumSize(new Dimension(150, 150));
        setPreferredSize(new Dimension(150, 150));
        setBorder(new EtchedBorder());
    }

    /**
     * gets mouse movements & applies translation
     */
    protected void motionMethod(MouseEvent e, int x, int y) {
        active = true;
        int dx = x - lastX;
        int dy = y - lastY;
        lastX = x;
        lastY = y;
        // Dragging right moves toward local -x and dragging down toward +y; for example dx=10 and
        // dy=-5 at speed 0.01 give (-0.1, -0.05, 0).
        Vec3fParameter localDiff = new Vec3fParameter(dx * MovementSpeed * (-1), dy * MovementSpeed, 0);
        // With both left and right held, vertical drag moves along local z instead, and horizontal
        // drag is ignored.
        if (left && right) {
            localDiff = new Vec3fParameter(0, 0, dy * MovementSpeed);
        }

        Vec3fParameter worldDiff = ev.getCameraParameters().getOrientation().rotateVector(localDiff);
        // The world offset is added to the current position and the sum is handed to setPosition.
        Vec3fParameter tmp = ev.getCameraParameters().getPosition();
        tmp.add(worldDiff);
        ev.setPosition(tmp);

        active = false;
    }

    protected void mouseMethod(MouseEvent e, int mods, boolean press, int x, int y) {
        // Resetting the last point on press keeps the first drag from jumping by the distance
        // moved since the previous drag.
        if (press) {
            lastX = x;
            lastY = y;
        }
        if (SwingUtilities.isLeftMouseButton(e) && press) {
            left = true;
        } else if (SwingUtilities.isLeftMouseButton(e) && !press) {
            left = false;
        }
        if (SwingUtilities.isRightMouseButton(e) && press) {
            right = true;
        } else if (SwingUtilities.isRightMouseButton(e) && !press) {
            right = false;
        }
    }

    protected void passiveMotionMethod(MouseEvent e) {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public JPanel getCameraInput() {
        if (ci == null) {
            ci = new CameraInput(ev);

        }
        return ci;
    }

    public class CameraInput extends JPanel {

        TigerExaminerViewer ev;
        FloatArrayInput input;

        public CameraInput(TigerExaminerViewer ev) {
            this.ev = ev;


            // One spinner per axis edits the viewer's center in -1000..1000 with a 0.1 step.
            input = new FloatArrayInput(ev.getCenter(), -1000, 1000, .1f);
            input.setLabels(new String[]{"x", "y", "z"});
            add(input);

        }
    }
}
