package tiger.core;

import javax.media.opengl.GL;

/**
 * A class, that represents a GLSL shader.
 */
public abstract class GlslShader {
	/**
	 * The OpenGL shader number. Should be set by the OpenGL context by calling
	 * the init() method.
	 */
	protected int glNumber;

	/**
	 * The initialization method of a GlslShader. Should be called once by the
	 * OpenGL context to obtain a shader number and source.
	 * 
	 * @param gl
	 *            The OpenGL context of the initialization of this shader.
	 */
	public abstract void init(GL gl);

	/**
	 * Holds 0, the Java default, until a subclass assigns it in init.
	 */
	public int getGlNumber() {
		return glNumber;
	}
}
