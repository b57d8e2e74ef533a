/*
 * Base for textures sized to the drawable: init creates the GL texture and sets glNumber, resize
 * reallocates it, and frame buffers read getGlNumber to attach it.
 */
package tiger.core;

import javax.media.opengl.GL;

/**
 * A texture made in the GL context at the drawable's size and resized with it.
 */
public abstract class Texture {
    /**
     * The OpenGL texture number, set by init.
     */
    protected int glNumber;

    public abstract void init(GL gl, int width, int height);

    public abstract void resize(GL gl, int width, int height);

    public int getGlNumber() {
        return glNumber;
    }
}
