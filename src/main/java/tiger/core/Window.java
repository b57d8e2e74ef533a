/*
 * Builds the application frame around one GL canvas and drives it with an animator. The canvas's
 * Renderer forwards GL events to the effect. On each frame it first advances the shared time unit,
 * then loads the viewer's camera, then lets the effect draw, so the passes see this frame's time
 * and matrices. setEffect and setControler only store references, start shows the window and
 * begins animating, and swapAnimators and animatorFromBackup move the canvas between animators.
 */
package tiger.core;

import com.jogamp.opengl.util.Animator;
import com.jogamp.opengl.util.FPSAnimator;

import java.awt.Dimension;

import javax.media.opengl.GLAnimatorControl;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLCanvas;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

import scene.Scene;
import tiger.ui.DraggableTab;
import tiger.ui.TigerExaminerViewer;
import tiger.ui.TigerPanels;
import tiger.ui.TimeUnit;

/**
 * The main window: a GL canvas of the given size in the dockable panels, with the Display menu.
 * Every displayed frame advances the time unit, loads the viewer's camera and draws the effect.
 * Closing the window ends the program.
 */
public class Window extends JFrame {
    /**
     * Shared by every timeline; a playing one advances a frame per displayed frame.
     */
    public static TimeUnit timeUnit = new TimeUnit();

    public GLCanvas canvas;
    public TigerPanels GUI;
    /**
     * An Animator that draws as fast as it can instead of a steady FPSAnimator.
     */
    public boolean runFastAsPosible = false;
    /**
     * Prints the frames per second to the console about once a second.
     */
    public boolean printFps = false;

    int width;
    int height;
    boolean fullSizeViewport;
    Effect effect;
    TigerExaminerViewer viewer;
    GLAnimatorControl animator;
    /**
     * The animator that swapAnimators stopped, until animatorFromBackup restarts it.
     */
    GLAnimatorControl backupAnimator;
    long fpsStart;
    int fpsFrames;

    /**
     * With fullSizeViewport the viewport follows the canvas size; without it, it stays width x
     * height.
     */
    public Window(Scene scene, int width, int height, boolean fullSizeViewport) {
        super("Tiger");
        this.width = width;
        this.height = height;
        this.fullSizeViewport = fullSizeViewport;
        // The GL2 profile provides the getGL2 calls, client-side arrays and fixed-function
        // matrices that the passes and the scene use.
        canvas = new GLCanvas(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
        canvas.setPreferredSize(new Dimension(width, height));
        canvas.addGLEventListener(new Renderer());
        GUI = new TigerPanels(this);
        GUI.addCanvas(canvas);
        JMenuBar menuBar = new JMenuBar();
        GUI.addMenu(menuBar);
        setJMenuBar(menuBar);
        getContentPane().add(GUI);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setControler(TigerExaminerViewer viewer) {
        this.viewer = viewer;
        GUI.setViewer(viewer);
    }

    public void addVerticalTab(DraggableTab tab) {
        GUI.addVerticalTab(tab);
    }

    public void addHorizontalTab(DraggableTab tab) {
        GUI.addHorizontalTab(tab);
    }

    /**
     * Shows the window and starts the animator.
     */
    public void start() {
        // pack sizes the frame to the canvas's preferred size before it is shown.
        pack();
        setVisible(true);
        fpsStart = System.currentTimeMillis();
        // The FPSAnimator is capped at 60 frames a second, while an Animator has no cap.
        animator = runFastAsPosible ? new Animator(canvas) : new FPSAnimator(canvas, 60);
        animator.start();
    }

    /**
     * Stops the running animator and drives the canvas with newAnimator. The animator that ran
     * before the first swap is kept for animatorFromBackup.
     */
    public void swapAnimators(FPSAnimator newAnimator) {
        // The old animator is stopped before the canvas is taken from it, so it cannot display
        // during the move.
        animator.stop();
        animator.remove(canvas);
        // Only the first animator is saved, so after several swaps animatorFromBackup still
        // returns to the one that start made.
        if (backupAnimator == null) {
            backupAnimator = animator;
        }
        animator = newAnimator;
        animator.add(canvas);
        animator.start();
    }

    /**
     * Goes back to the animator that swapAnimators kept; without one it does nothing.
     */
    public void animatorFromBackup() {
        if (backupAnimator == null) {
            return;
        }
        animator.stop();
        animator.remove(canvas);
        animator = backupAnimator;
        // Clearing the backup lets a later swap save the current animator again.
        backupAnimator = null;
        animator.add(canvas);
        animator.start();
    }

    private class Renderer implements GLEventListener {

        @Override
        public void init(GLAutoDrawable drawable) {
            if (effect != null) {
                effect.init(drawable);
            }
        }

        @Override
        public void display(GLAutoDrawable drawable) {
            // Time advances once per displayed frame, before anything is drawn.
            timeUnit.updateAll();
            if (viewer != null) {
                viewer.loadCamera(drawable.getGL());
            }
            if (effect != null) {
                effect.display(drawable);
            }
            if (printFps) {
                long now = System.currentTimeMillis();
                fpsFrames++;
                if (now - fpsStart >= 1000) {
                    // The division is done in long integers: 125 frames over 2000 ms prints 62.
                    System.out.println("FPS: " + fpsFrames * 1000 / (now - fpsStart));
                    fpsStart = now;
                    fpsFrames = 0;
                }
            }
        }

        @Override
        public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {
            // A fixed viewport sets GL's viewport to width x height and passes that size, not the
            // canvas size, to the effect, so its textures and depth buffers keep the fixed size.
            if (!fullSizeViewport) {
                w = width;
                h = height;
                drawable.getGL().glViewport(0, 0, w, h);
            }
            if (effect != null) {
                effect.reshape(drawable, x, y, w, h);
            }
        }

        @Override
        public void dispose(GLAutoDrawable drawable) {
            if (effect != null) {
                effect.dispose(drawable);
            }
        }
    }
}
