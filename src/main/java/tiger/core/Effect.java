/*
 * Groups several passes with the textures and frame buffers they read and write, and forwards each
 * GL event to all of them. Resources are made or resized before any pass sees the event, so a
 * pass's init and reshape find them in place. display runs the passes in the order they were
 * added, so a pass that reads a texture must come after the pass that writes it.
 */
package tiger.core;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

/**
 * Passes run in the order they were added, with the textures and frame buffers they share. The
 * textures and targets take the drawable's size.
 */
public class Effect implements GLEventListener {
    List<GLEventListener> passes = new ArrayList<GLEventListener>();
    List<Texture> textures = new ArrayList<Texture>();
    List<FrameBuffer> targets = new ArrayList<FrameBuffer>();

    public void addGLEventListener(GLEventListener pass) {
        passes.add(pass);
    }

    public void addTexture(Texture texture) {
        textures.add(texture);
    }

    public void addTarget(FrameBuffer target) {
        targets.add(target);
    }

    @Override
    public void init(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();
        int width = drawable.getSurfaceWidth();
        int height = drawable.getSurfaceHeight();
        // Textures first: the frame buffers attach them.
        for (Texture texture : textures) {
            texture.init(gl, width, height);
        }
        for (FrameBuffer target : targets) {
            target.init(gl, width, height);
        }
        for (GLEventListener pass : passes) {
            pass.init(drawable);
        }
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        for (GLEventListener pass : passes) {
            pass.display(drawable);
        }
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        GL gl = drawable.getGL();
        // Each texture and depth buffer is reallocated at the new size before the passes reshape.
        for (Texture texture : textures) {
            texture.resize(gl, width, height);
        }
        for (FrameBuffer target : targets) {
            target.resize(gl, width, height);
        }
        for (GLEventListener pass : passes) {
            pass.reshape(drawable, x, y, width, height);
        }
    }

    @Override
    public void dispose(GLAutoDrawable drawable) {
        // Only the passes are told of disposal; the textures and targets are left as they are.
        for (GLEventListener pass : passes) {
            pass.dispose(drawable);
        }
    }
}
