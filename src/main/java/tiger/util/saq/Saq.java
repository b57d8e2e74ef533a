/*
 * Draws one texture over the whole render target as a pass. The vertex shader comes from the
 * saq.vert resource, and the fragment shader from saq.frag or from a caller's stream. draw binds
 * the texture to unit 0 and points the "image" sampler at that unit. It then emits a quad covering
 * clip space from -1 to 1 with texture coordinates 0 to 1, and unbinds the texture.
 */
package tiger.util.saq;

import java.io.InputStream;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

import tiger.core.Pass;
import tiger.core.Texture2D;

/**
 * A screen-aligned quad: draws a texture over the whole target. The fragment shader reads it
 * through the sampler "image" at gl_TexCoord[0].
 */
public class Saq extends Pass {
    Texture2D texture;

    public Saq(Texture2D texture) {
        this(Saq.class.getResourceAsStream("saq.frag"), texture);
    }

    public Saq(InputStream fragmentSource, Texture2D texture) {
        super(Saq.class.getResourceAsStream("saq.vert"), fragmentSource);
        this.texture = texture;
    }

    @Override
    protected void draw(GL2 gl) {
        gl.glActiveTexture(GL.GL_TEXTURE0);
        gl.glBindTexture(GL.GL_TEXTURE_2D, texture.getGlNumber());
        // A sampler uniform takes a texture unit number, here 0 to match GL_TEXTURE0, not the
        // texture's GL name.
        gl.glUniform1i(gl.glGetUniformLocation(program, "image"), 0);
        gl.glBegin(GL2.GL_QUADS);
        gl.glTexCoord2f(0, 0);
        gl.glVertex2f(-1, -1);
        gl.glTexCoord2f(1, 0);
        gl.glVertex2f(1, -1);
        gl.glTexCoord2f(1, 1);
        gl.glVertex2f(1, 1);
        gl.glTexCoord2f(0, 1);
        gl.glVertex2f(-1, 1);
        gl.glEnd();
        // Unbinding afterwards keeps later drawing on unit 0 from sampling this texture.
        gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
    }
}
