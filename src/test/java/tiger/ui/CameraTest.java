/*
 * Drives a TigerExaminerViewer's camera controls with synthetic mouse drags and checks the
 * orientation, camera position and centre they leave. It also renders offscreen to check the view
 * the viewer loads into OpenGL. JUnit 5 makes a new instance of the class per test by default, so
 * each test gets a viewer freshly attached to a GLCanvas and the cube model.
 */
package tiger.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.FloatBuffer;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.awt.GLCanvas;

import org.junit.jupiter.api.Test;

import mesh.loaders.ObjLoader;
import tiger.core.Offscreen;
import tiger.core.RotfParameter;
import tiger.core.Vec3fParameter;

class CameraTest {
    TigerExaminerViewer viewer = new TigerExaminerViewer(3);

    CameraTest() {
        viewer.attach(new GLCanvas(), new ObjLoader().loadFile("models/cube.obj"));
    }

    /**
     * Dispatches straight to the component, so its listeners run synchronously with no window
     * shown. The whole move arrives as one drag event, and only the release drops the button mask.
     */
    static void drag(Component component, int fromX, int fromY, int toX, int toY) {
        long when = System.currentTimeMillis();
        int mask = InputEvent.BUTTON1_DOWN_MASK;
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, when, mask, fromX, fromY, 1, false, MouseEvent.BUTTON1));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_DRAGGED, when, mask, toX, toY, 0, false, MouseEvent.NOBUTTON));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, when, 0, toX, toY, 1, false, MouseEvent.BUTTON1));
    }

    float[] orientation() {
        return viewer.getOrientation().getValueAsFloatArray();
    }

    float distanceToCentre() {
        Vec3fParameter p = viewer.getCameraParameters().getPosition();
        Vec3fParameter c = viewer.getCenter();
        return (float) Math.sqrt(Math.pow(p.x() - c.x(), 2) + Math.pow(p.y() - c.y(), 2) + Math.pow(p.z() - c.z(), 2));
    }

    @Test
    void trackballAndRotationWidgetsTurnTheCamera() {
        float[] before = orientation();
        drag(new CameraTrackball(viewer), 50, 50, 80, 60);
        // Only element 3, which reads 1 at the identity orientation, is compared, so the axis the
        // drag turns about is not checked.
        assertNotEquals(before[3], orientation()[3]);
        viewer.setOrientation(new RotfParameter());
        // The spot starts straight up; dragged to the right of the knob it turns a quarter.
        drag(new CameraRotation(viewer), 50, 7, 93, 50);
        // Turning +x onto +y is a quarter turn about z.
        Vec3fParameter x = viewer.getOrientation().rotateVector(Vec3fParameter.X_AXIS);
        assertArrayEquals(new float[]{0, 1, 0}, new float[]{x.x(), x.y(), x.z()}, 1e-5f);
    }

    @Test
    void moverMovesTheCameraWithItsCentreAndTheInputMovesTheCentre() {
        float x = viewer.getCameraParameters().getPosition().x();
        CameraMover mover = new CameraMover(viewer);
        // A 10 pixel drag to the right moves both camera and centre by -0.1 in x. That is 0.01 per
        // pixel, against the drag, from a centre at x = 0.
        drag(mover, 10, 10, 20, 10);
        assertEquals(x - 0.1f, viewer.getCameraParameters().getPosition().x(), 1e-5);
        assertEquals(-0.1f, viewer.getCenter().x(), 1e-5);
        ((CameraMover.CameraInput) mover.getCameraInput()).input.inputs[0].setValue(5.0);
        assertEquals(5, viewer.getCenter().x(), 1e-5);
    }

    @Test
    void zoomerChangesTheDistanceToTheCentre() {
        float distance = distanceToCentre();
        // Dragging 100 pixels down scales the distance by exp(0.2), about 1.221. So the zoom is
        // exponential at 0.002 per pixel, and a downward drag moves away from the centre.
        drag(new CameraZoomer(viewer), 20, 50, 20, 150);
        assertEquals(distance * Math.exp(0.2), distanceToCentre(), 1e-4);
    }

    /**
     * Where the view the viewer loads takes a point, in eye coordinates.
     */
    static float[] eye(TigerExaminerViewer viewer, float x, float y, float z) throws Exception {
        // Filled by display in OpenGL's column-major order, so m[12], m[13] and m[14] hold the
        // translation. Display must have run before the product below reads m.
        float[] m = new float[16];
        GLAutoDrawable drawable = Offscreen.drawable(8, new GLEventListener() {
            public void init(GLAutoDrawable drawable) {
            }

            public void display(GLAutoDrawable drawable) {
                viewer.loadCamera(drawable.getGL());
                drawable.getGL().getGL2().glGetFloatv(GL2.GL_MODELVIEW_MATRIX, FloatBuffer.wrap(m));
            }

            public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
            }

            public void dispose(GLAutoDrawable drawable) {
            }
        });
        Offscreen.pixels(drawable);
        drawable.destroy();
        // Multiplies the matrix by (x, y, z, 1) and drops w.
        return new float[]{
            m[0] * x + m[4] * y + m[8] * z + m[12], m[1] * x + m[5] * y + m[9] * z + m[13], m[2] * x + m[6] * y + m[10] * z + m[14]};
    }

    @Test
    void loadedViewFollowsTheCentreAndOrientationParameters() throws Exception {
        float distance = distanceToCentre();
        assertArrayEquals(new float[]{0, 0, -distance}, eye(viewer, 0, 0, 0), 1e-5f);
        // As keyframes set them: the centre moves along x, and the camera turns to look along -x.
        viewer.getCenter().setValue(new float[]{1, 0, 0});
        viewer.getOrientation().setValue(new RotfParameter(Vec3fParameter.Y_AXIS, (float) Math.PI / 2).getValueAsFloatArray());
        // The new centre lands where the origin was, at the old distance. A point one unit further
        // along +x comes one unit nearer (z = 1 - distance), so world +x now points back at the
        // eye.
        assertArrayEquals(new float[]{0, 0, -distance}, eye(viewer, 1, 0, 0), 1e-5f);
        assertArrayEquals(new float[]{0, 0, 1 - distance}, eye(viewer, 2, 0, 0), 1e-5f);
    }
}
