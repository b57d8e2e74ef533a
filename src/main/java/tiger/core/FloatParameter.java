/*
 * Keeps a float for a shader uniform; setValue stores it and tells the listeners, and the new
 * value reaches GL on the next setUniform.
 */
package tiger.core;

import javax.media.opengl.GL;

/**
 * A float uniform.
 */
public class FloatParameter extends GlslProgramParameter {
    float value;

    public FloatParameter(String name, float value) {
        super(name);
        this.value = value;
    }

    @Override
    protected void initValue(GL gl, int location) {
        gl.getGL2().glUniform1f(location, value);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        fireChange();
    }
}
