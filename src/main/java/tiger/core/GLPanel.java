/*
 * Draws one pass in its own canvas. setScene and setEffect only store references and ask for a
 * repaint, and the pass is compiled lazily on the next display, inside this canvas's GL context.
 * passReady is cleared by both setEffect and init, so a new pass or a new context gets its program
 * built before it draws.
 */
package tiger.core;

import java.awt.MouseInfo;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.awt.GLCanvas;

import scene.Scene;
import tiger.ui.TigerExaminerViewer;

/**
 * A GL canvas that draws its scene through one pass, with a camera framed on the scene's bounds
 * that the mouse moves.
 */
public class GLPanel extends GLCanvas implements GLEventListener {
    Scene scene;
    Pass pass;
    /**
     * False until the pass has been initialised in this canvas's context.
     */
    boolean passReady;
    TigerExaminerViewer viewer = new TigerExaminerViewer(MouseInfo.getNumberOfButtons());

    public GLPanel(GLCapabilities capabilities) {
        super(capabilities);
        addGLEventListener(this);
    }

    public void setScene(Scene scene) {
        this.scene = scene;
        viewer.attach(this, scene);
        if (pass != null) {
            // The pass keeps its own scene reference, so it is updated here as well as in
            // setEffect.
            pass.scene = scene;
        }
        repaint();
    }

    public void setEffect(Pass pass) {
        this.pass = pass;
        pass.scene = scene;
        passReady = false;
        repaint();
    }

    @Override
    public void init(GLAutoDrawable drawable) {
        passReady = false;
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        if (pass == null) {
            return;
        }
        if (!passReady) {
            pass.init(drawable);
            passReady = true;
        }
        // The camera is loaded after init and before drawing, because the pass draws with whatever
        // matrices are current.
        viewer.loadCamera(drawable.getGL());
        pass.display(drawable);
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
    }

    @Override
    public void dispose(GLAutoDrawable drawable) {
    }
}
