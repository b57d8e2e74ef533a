/*
 * Keeps a boolean that setValue changes and announces; the uniform itself changes only when
 * setUniform next uploads it through initValue.
 */
package tiger.core;

import javax.media.opengl.GL;

/**
 * A bool uniform, uploaded as the int 1 or 0.
 */
public class BooleanParameter extends GlslProgramParameter {
    boolean value;

    public BooleanParameter(String name, boolean value) {
        super(name);
        this.value = value;
    }

    @Override
    protected void initValue(GL gl, int location) {
        gl.getGL2().glUniform1i(location, value ? 1 : 0);
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
        fireChange();
    }
}
