package tiger.ui;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

/**
 * Fixed 50x150 panel; a press records lastX and lastY, while drags and plain moves change nothing.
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
