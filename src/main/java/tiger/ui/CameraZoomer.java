package tiger.ui;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

/**
 * Fixed 50x150 panel; dragging down moves the camera away from its centre and dragging up moves
 * it closer, at zoomSpeed.
 */
public class CameraZoomer extends CameraControl {

    int lastX, lastY;
    protected float zoomSpeed = 2f;

    public CameraZoomer(TigerExaminerViewer ev) {
        super(ev);

        setMinimumSize(new Dimension(50, 150));
        setPreferredSize(new Dimension(50, 150));
    }

    protected void motionMethod(MouseEvent e, int x, int y) {
        // At speed 2, 100 pixels of drag scale the distance by e^0.2, about 1.22.
        ev.zoom((float) Math.exp((y - lastY) * zoomSpeed / 1000f));
        lastX = x;
        lastY = y;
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
