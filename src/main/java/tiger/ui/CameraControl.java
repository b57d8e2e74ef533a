/*
 * Base panel for mouse-driven camera widgets that act on a TigerExaminerViewer. It turns Swing
 * mouse events into three abstract hooks for subclasses: drags go to motionMethod with the pointer
 * position, plain moves go to passiveMotionMethod, and presses and releases go to mouseMethod with
 * the modifier mask and a press flag.
 */
package tiger.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

public abstract class CameraControl extends JPanel {

    TigerExaminerViewer ev;

    public CameraControl(TigerExaminerViewer ev) {
        this.ev = ev;

        // The listener fields are initialized after super() and before this body runs, so they are
        // already non-null here.
        addMouseMotionListener(mouseMotionListener);
        addMouseListener(mouseListener);
    }

    protected abstract void motionMethod(MouseEvent e, int x, int y);

    protected abstract void mouseMethod(MouseEvent e, int mods, boolean press, int x, int y);

    protected abstract void passiveMotionMethod(MouseEvent e);
    /**
     * used to detect mouse movement, presses and releases
     */
    private MouseMotionAdapter mouseMotionListener = new MouseMotionAdapter() {

        public void mouseDragged(MouseEvent e) {
            motionMethod(e, e.getX(), e.getY());
        }

        public void mouseMoved(MouseEvent e) {
            passiveMotionMethod(e);
        }
    };
    private MouseAdapter mouseListener = new MouseAdapter() {

        public void mousePressed(MouseEvent e) {
            // Only press and release are forwarded; clicks, enters and exits fall to the adapter's
            // empty defaults.
            mouseMethod(e, e.getModifiers(), true, e.getX(), e.getY());
        }

        public void mouseReleased(MouseEvent e) {
            mouseMethod(e, e.getModifiers(), false, e.getX(), e.getY());
        }
    };
}
