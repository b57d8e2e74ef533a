/*
 * Creates one texture object in init, sets its filtering and wrapping, and then allocates its
 * storage through resize, which also serves later size changes. Both methods leave no 2D texture
 * bound.
 */
package tiger.core;

import javax.media.opengl.GL;

/**
 * A 2D texture with no mipmaps, sampled linearly and clamped at its edges.
 */
public class Texture2D extends Texture {
    int internalFormat;
    int format;
    int type;

    /**
     * The arguments are the glTexImage2D ones, such as GL_RGBA8, GL_RGBA and GL_UNSIGNED_BYTE.
     */
    public Texture2D(int internalFormat, int format, int type) {
        this.internalFormat = internalFormat;
        this.format = format;
        this.type = type;
    }

    @Override
    public void init(GL gl, int width, int height) {
        int[] number = new int[1];
        gl.glGenTextures(1, number, 0);
        glNumber = number[0];
        gl.glBindTexture(GL.GL_TEXTURE_2D, glNumber);
        // A minifying filter without mipmaps is needed, because the default one samples mipmap
        // levels and the texture would be incomplete without them.
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, GL.GL_CLAMP_TO_EDGE);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, GL.GL_CLAMP_TO_EDGE);
        resize(gl, width, height);
    }

    @Override
    public void resize(GL gl, int width, int height) {
        gl.glBindTexture(GL.GL_TEXTURE_2D, glNumber);
        // A null pixel pointer only allocates storage, so every resize discards the old contents.
        gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, type, null);
        gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
    }
}
