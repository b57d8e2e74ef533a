/*
 * Models an orbit camera as a centre, an orientation and a distance. The eye sits at the centre
 * plus the orientation applied to (0, 0, distance), and position, setPosition and the GL view all
 * derive from that. attach sizes distance from the scene's bounding sphere and hooks the mouse
 * listener into the canvas. loadCamera writes the projection and view matrices from the current
 * state. Mouse drags edit centre, distance or orientation directly and repaint the canvas, so the
 * next loadCamera reflects them.
 */
package tiger.ui;

import gleem.ExaminerViewer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.awt.GLCanvas;
import javax.swing.SwingUtilities;

import scene.Scene;
import tiger.core.RotfParameter;
import tiger.core.Vec3fParameter;

/**
 * A camera that orbits a centre at a distance, looking at it along its own -z axis. Its centre and
 * orientation are parameters, so widgets and keyframes move it by editing them. On its canvas a
 * left drag orbits, a middle drag pans and a right drag zooms; with fewer than three buttons,
 * shift with the left button pans and control with it zooms.
 */
public class TigerExaminerViewer extends ExaminerViewer {

    /**
     * The half angle of this vertical field sets both the fitted distance in attach and the
     * frustum height in loadCamera.
     */
    static final float FIELD_OF_VIEW = (float) Math.toRadians(45);

    int mouseButtons;
    Vec3fParameter center = new Vec3fParameter(0, 0, 0);
    RotfParameter orientation = new RotfParameter();
    /**
     * Both distance and radius stay 1 until attach replaces them from the scene.
     */
    float distance = 1;
    float radius = 1;
    GLCanvas canvas;
    /**
     * Mouse position at the last event, so each drag step is measured from the one before.
     */
    int lastX, lastY;

    /**
     * mouseButtons is the count from MouseInfo, -1 when unknown.
     */
    public TigerExaminerViewer(int mouseButtons) {
        this.mouseButtons = mouseButtons;
        center.setName("center");
        orientation.setName("orientation");
    }

    /**
     * Fits the camera to the scene's bounds, keeping its orientation, and takes the mouse on the
     * canvas.
     */
    public void attach(GLCanvas canvas, Scene scene) {
        // The listener is added only when the canvas changes, so attaching the same canvas again
        // does not double the drag response.
        if (this.canvas != canvas) {
            canvas.addMouseListener(mouseListener);
            canvas.addMouseMotionListener(mouseListener);
        }
        this.canvas = canvas;
        center.set(scene.center[0], scene.center[1], scene.center[2]);
        // For a radius of 1 and the 45 degree field, distance becomes 1 / sin(22.5°), about 2.61.
        radius = scene.radius;
        // The bounding sphere just fills the field of view.
        distance = radius / (float) Math.sin(FIELD_OF_VIEW / 2);
    }

    public Vec3fParameter getCenter() {
        return center;
    }

    public RotfParameter getOrientation() {
        return orientation;
    }

    /**
     * The camera turns about its centre.
     */
    public void setOrientation(RotfParameter newOrientation) {
        // The values are copied into the existing parameter instead of replacing it, so whatever
        // holds this parameter, such as widgets or keyframes, keeps seeing the camera's
        // orientation.
        orientation.setValue(newOrientation.getValueAsFloatArray());
    }

    /**
     * Moves the camera to position, and its centre with it.
     */
    public void setPosition(Vec3fParameter position) {
        // Distance and orientation are unchanged, so shifting the centre by the gap between the
        // wanted and current eye positions moves the eye by the same amount. For example, an eye
        // at (0, 0, 5) sent to (1, 0, 5) moves the centre by (1, 0, 0).
        Vec3fParameter current = position();
        center.add(new Vec3fParameter(position.x() - current.x(), position.y() - current.y(), position.z() - current.z()));
    }

    /**
     * Multiplies the distance to the centre by factor: above 1 moves away, below 1 closer.
     */
    public void zoom(float factor) {
        // Nothing else is recomputed here; loadCamera reads distance for both the eye position and
        // the far plane.
        distance *= factor;
    }

    public CameraParameters getCameraParameters() {
        // The orientation is copied into a new parameter, so later turns of this camera do not
        // change the snapshot.
        return new CameraParameters(new RotfParameter("orientation", orientation.getValueAsFloatArray()), position());
    }

    private Vec3fParameter position() {
        // The camera looks along its own -z axis, so the eye sits on its +z axis, distance away
        // from the centre.
        Vec3fParameter position = orientation.rotateVector(new Vec3fParameter(0, 0, distance));
        position.add(center);
        return position;
    }

    /**
     * Loads the projection, with the aspect of the current viewport, and the view into the
     * context's GL_PROJECTION and GL_MODELVIEW matrices.
     */
    public void loadCamera(GL gl) {
        GL2 gl2 = gl.getGL2();
        int[] viewport = new int[4];
        gl2.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
        // Math.max keeps a zero-height viewport from dividing by zero; a 640 by 480 viewport gives
        // an aspect of about 1.333.
        float aspect = viewport[2] / (float) Math.max(1, viewport[3]);
        // Near and far scale with the scene: a radius of 1 at distance 2.61 gives near 0.01 and
        // far about 361.
        float near = radius / 100;
        float far = 100 * (distance + radius);
        // This is half the frustum's height at the near plane; the half width is this value times
        // aspect.
        float top = near * (float) Math.tan(FIELD_OF_VIEW / 2);
        gl2.glMatrixMode(GL2.GL_PROJECTION);
        gl2.glLoadIdentity();
        gl2.glFrustum(-top * aspect, top * aspect, -top, top, near, far);
        // The view's rows are the camera's axes; it takes the camera's position to the origin.
        Vec3fParameter x = orientation.rotateVector(Vec3fParameter.X_AXIS);
        Vec3fParameter y = orientation.rotateVector(Vec3fParameter.Y_AXIS);
        Vec3fParameter z = orientation.rotateVector(Vec3fParameter.Z_AXIS);
        Vec3fParameter p = position();
        // glLoadMatrixf reads four values per column, so each written line is a column: the camera
        // axes become the matrix rows and the last column holds the translation.
        float[] view = {
            x.x(), y.x(), z.x(), 0,
            x.y(), y.y(), z.y(), 0,
            x.z(), y.z(), z.z(), 0,
            -dot(x, p), -dot(y, p), -dot(z, p), 1};
        gl2.glMatrixMode(GL2.GL_MODELVIEW);
        gl2.glLoadMatrixf(view, 0);
    }

    private static float dot(Vec3fParameter a, Vec3fParameter b) {
        return a.x() * b.x() + a.y() * b.y() + a.z() * b.z();
    }

    private MouseAdapter mouseListener = new MouseAdapter() {

        @Override
        public void mousePressed(MouseEvent e) {
            lastX = e.getX();
            lastY = e.getY();
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            int dx = e.getX() - lastX;
            int dy = e.getY() - lastY;
            lastX = e.getX();
            lastY = e.getY();
            boolean left = SwingUtilities.isLeftMouseButton(e);
            // A mouseButtons value of -1, meaning unknown, counts as fewer than three, so the
            // modifier alternatives stay available.
            boolean fewButtons = mouseButtons < 3;
            if (SwingUtilities.isMiddleMouseButton(e) || (fewButtons && left && e.isShiftDown())) {
                // The centre follows the drag in the camera's plane.
                float scale = distance / 500;
                // The step is built in camera space, with y negated because screen y grows
                // downwards, then turned into world space by the orientation.
                center.add(orientation.rotateVector(new Vec3fParameter(-dx * scale, dy * scale, 0)));
            } else if (SwingUtilities.isRightMouseButton(e) || (fewButtons && left && e.isControlDown())) {
                // The zoom is exponential: dragging down 200 pixels multiplies distance by e,
                // about 2.72, and dragging back up by the same amount undoes it exactly.
                zoom((float) Math.exp(dy / 200.0));
            } else if (left) {
                // The same turn as CameraTrackball's for the same drag.
                RotfParameter xRot = new RotfParameter(Vec3fParameter.X_AXIS, -(float) Math.PI * dy / 1000f);
                // A 1000-pixel drag turns by pi. Because the turns multiply the current
                // orientation on the right, they are about the camera's own axes.
                RotfParameter yRot = new RotfParameter(Vec3fParameter.Y_AXIS, -(float) Math.PI * dx / 1000f);
                setOrientation(orientation.times(yRot.times(xRot)));
            }
            // Every drag repaints at once; a press alone only resets the last position.
            canvas.repaint();
        }
    };
}
