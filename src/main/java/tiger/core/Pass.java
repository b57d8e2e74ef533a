/*
 * Reads the two shader sources when it is built and makes the program in init, which must run in
 * the GL context before display. Each display binds the target frame buffer, applies the render
 * state, puts the program in use, uploads every parameter in glslVaryingParameters and calls draw.
 * Subclasses may override draw to draw something other than the scene. The program is taken out of
 * use afterwards, but the frame buffer stays bound.
 */
package tiger.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

import scene.Scene;

/**
 * One render pass: a GLSL program that draws its scene into its target, or into the window when
 * it has none. The camera is whatever the fixed-function matrices hold when the pass runs.
 */
public class Pass implements GLEventListener {
    public Scene scene;
    public RenderState renderState;
    /**
     * Uploaded every frame, each as the uniform of its name.
     */
    public List<GlslProgramParameter> glslVaryingParameters = new ArrayList<GlslProgramParameter>();
    FrameBuffer target;
    GlslShader vertexShader;
    GlslShader fragmentShader;
    protected int program;

    public Pass(InputStream vertexSource, InputStream fragmentSource) {
        vertexShader = new GlslSourceShader(GL2.GL_VERTEX_SHADER, read(vertexSource));
        fragmentShader = new GlslSourceShader(GL2.GL_FRAGMENT_SHADER, read(fragmentSource));
    }

    private static String read(InputStream source) {
        // try-with-resources closes the stream even when reading fails; the text is decoded as
        // UTF-8.
        try (InputStream in = source) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An unreadable stream makes the constructor fail with an UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    public void setTarget(FrameBuffer target) {
        this.target = target;
    }

    /**
     * Compiles and links the program; a program that fails to link prints its info log.
     */
    @Override
    public void init(GLAutoDrawable drawable) {
        GL2 gl = drawable.getGL().getGL2();
        vertexShader.init(gl);
        fragmentShader.init(gl);
        // The program is created and linked even if a shader failed to compile; that failure then
        // shows up as a link error.
        program = gl.glCreateProgram();
        gl.glAttachShader(program, vertexShader.getGlNumber());
        gl.glAttachShader(program, fragmentShader.getGlNumber());
        gl.glLinkProgram(program);
        int[] status = new int[1];
        gl.glGetProgramiv(program, GL2.GL_LINK_STATUS, status, 0);
        if (status[0] == GL.GL_FALSE) {
            byte[] log = new byte[4096];
            int[] length = new int[1];
            gl.glGetProgramInfoLog(program, log.length, length, 0, log, 0);
            System.err.println("Program " + program + " of " + getClass().getSimpleName() + " failed to link:\n"
                    + new String(log, 0, length[0]));
        }
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        GL2 gl = drawable.getGL().getGL2();
        // The target is bound before the render state is applied, so its clear acts on the target
        // and not on the window.
        gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, target == null ? gl.getDefaultDrawFramebuffer() : target.getGlNumber());
        if (renderState != null) {
            renderState.apply(gl);
        }
        gl.glUseProgram(program);
        // Uniforms are set after glUseProgram because glUniform writes to the program in use.
        for (GlslProgramParameter parameter : glslVaryingParameters) {
            parameter.setUniform(gl, program);
        }
        draw(gl);
        // Unbinding the program returns later drawing to the fixed-function pipeline.
        gl.glUseProgram(0);
    }

    /**
     * Draws with the program in use.
     */
    protected void draw(GL2 gl) {
        if (scene != null) {
            scene.draw(gl);
        }
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
    }

    @Override
    public void dispose(GLAutoDrawable drawable) {
    }
}
