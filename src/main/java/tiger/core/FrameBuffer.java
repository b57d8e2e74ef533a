/*
 * Builds a frame buffer object in init from colour textures that already exist, adds a depth
 * render buffer when asked, and routes fragment outputs to the textures in order. resize only
 * reallocates the depth storage, because the textures are resized by their owner. init leaves the
 * default draw frame buffer bound, and resize leaves no render buffer bound.
 */
package tiger.core;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

/**
 * A frame buffer object that renders into its colour textures, with a depth buffer of
 * depthBufferType when asked for one.
 */
public class FrameBuffer {
    /**
     * The internal format of the depth buffer of every FrameBuffer made after it is set.
     */
    public static int depthBufferType = GL2.GL_DEPTH_COMPONENT;

    boolean depth;
    int depthType;
    Texture[] colorTextures;
    int glNumber;
    int depthBuffer;

    public FrameBuffer(boolean depth, Texture[] colorTextures) {
        this.depth = depth;
        // depthBufferType is read only here, so changing it later does not affect a buffer already
        // made.
        this.depthType = depthBufferType;
        this.colorTextures = colorTextures;
    }

    /**
     * The colour textures must be made before this.
     */
    public void init(GL gl, int width, int height) {
        int[] number = new int[1];
        gl.glGenFramebuffers(1, number, 0);
        glNumber = number[0];
        gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, glNumber);
        if (depth) {
            gl.glGenRenderbuffers(1, number, 0);
            depthBuffer = number[0];
            // Depth storage is allocated before it is attached, by the same code that later
            // resizes it.
            resize(gl, width, height);
            gl.glFramebufferRenderbuffer(GL.GL_FRAMEBUFFER, GL.GL_DEPTH_ATTACHMENT, GL.GL_RENDERBUFFER, depthBuffer);
        }
        // Texture i goes on attachment COLOR_ATTACHMENT0 + i, and glDrawBuffers sends fragment
        // output i to it: two textures give outputs 0 and 1.
        int[] drawBuffers = new int[colorTextures.length];
        for (int i = 0; i < colorTextures.length; i++) {
            drawBuffers[i] = GL.GL_COLOR_ATTACHMENT0 + i;
            gl.glFramebufferTexture2D(GL.GL_FRAMEBUFFER, drawBuffers[i], GL.GL_TEXTURE_2D, colorTextures[i].getGlNumber(), 0);
        }
        gl.getGL2().glDrawBuffers(drawBuffers.length, drawBuffers, 0);
        int status = gl.glCheckFramebufferStatus(GL.GL_FRAMEBUFFER);
        // An incomplete buffer is only reported on stderr; init still returns normally and
        // glNumber is kept.
        if (status != GL.GL_FRAMEBUFFER_COMPLETE) {
            System.err.println("Frame buffer " + glNumber + " is incomplete: status 0x" + Integer.toHexString(status));
        }
        // Rebinding the default frame buffer keeps later drawing from landing in this one.
        gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, gl.getDefaultDrawFramebuffer());
    }

    /**
     * Resizes the depth buffer; the colour textures are resized by their own owner.
     */
    public void resize(GL gl, int width, int height) {
        if (depth) {
            gl.glBindRenderbuffer(GL.GL_RENDERBUFFER, depthBuffer);
            gl.glRenderbufferStorage(GL.GL_RENDERBUFFER, depthType, width, height);
            gl.glBindRenderbuffer(GL.GL_RENDERBUFFER, 0);
        }
    }

    public int getGlNumber() {
        return glNumber;
    }
}
