/*
 * Creates and compiles one shader object in init from the stored source, leaving its number in
 * glNumber for a program to attach. A compile failure does not throw, and the shader keeps its
 * number.
 */
package tiger.core;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

/**
 * A GLSL shader compiled from its source text. A shader that fails to compile prints its info
 * log.
 */
public class GlslSourceShader extends GlslShader {
    int type;
    String source;

    /**
     * type is GL_VERTEX_SHADER or GL_FRAGMENT_SHADER.
     */
    public GlslSourceShader(int type, String source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public void init(GL gl) {
        GL2 gl2 = gl.getGL2();
        glNumber = gl2.glCreateShader(type);
        gl2.glShaderSource(glNumber, 1, new String[]{source}, null, 0);
        gl2.glCompileShader(glNumber);
        int[] status = new int[1];
        gl2.glGetShaderiv(glNumber, GL2.GL_COMPILE_STATUS, status, 0);
        if (status[0] == GL.GL_FALSE) {
            // The log is cut at 4096 bytes, and length[0] receives how many bytes were written.
            byte[] log = new byte[4096];
            int[] length = new int[1];
            gl2.glGetShaderInfoLog(glNumber, log.length, length, 0, log, 0);
            // Any type other than GL_VERTEX_SHADER is called Fragment in the message.
            String name = type == GL2.GL_VERTEX_SHADER ? "Vertex" : "Fragment";
            System.err.println(name + " shader " + glNumber + " failed to compile:\n" + new String(log, 0, length[0]));
        }
    }
}
