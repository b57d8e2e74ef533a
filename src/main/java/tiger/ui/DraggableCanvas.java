package tiger.ui;

import com.javadocking.dockable.DraggableContent;
import com.javadocking.drag.DragListener;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.media.opengl.awt.GLCanvas;
import javax.swing.JPanel;

public class DraggableCanvas extends JPanel implements DraggableContent {

    private GLCanvas canvas;

    public DraggableCanvas(GLCanvas glc) {
        super(new FlowLayout());
        canvas = glc;
        add(glc);
        setPreferredSize(new Dimension(512, 512));
        setMinimumSize(new Dimension(80, 80));
    }

    /**
     * Each size or bounds change on the panel is forwarded to the GL canvas, placed at the panel's
     * origin, so the drawing surface follows the panel.
     */
    @Override
    public void resize(Dimension d) {
        super.resize(d);
        canvas.resize(d);
    }
    @Override
    public void resize(int width, int height)
    {
        super.resize( width, height);
        canvas.resize(width, height);
    }
    @Override
    public void reshape(int x, int y, int width, int height)
    {
        super.reshape(x, y, width, height);
        canvas.reshape(0, 0, width, height);
    }
    /**
     * The listener is registered on the panel only; the canvas itself gets none.
     */
    public void addDragListener(DragListener dragListener) {
        this.addMouseListener(dragListener);
        this.addMouseMotionListener(dragListener);
    }
}
