/*
 * Keeps an int for a shader uniform; setValue stores it and tells the listeners, and GL sees it on
 * the next setUniform.
 */
package tiger.core;

import javax.media.opengl.GL;

/**
 * An int uniform.
 */
public class IntParameter extends GlslProgramParameter {
    int value;

    public IntParameter(String name, int value) {
        super(name);
        this.value = value;
    }

    @Override
    protected void initValue(GL gl, int location) {
        gl.getGL2().glUniform1i(location, value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        fireChange();
    }
}
