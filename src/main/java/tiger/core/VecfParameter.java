/*
 * Passes FloatArrayParameter's two constructors, with and without a name, through for a vector of
 * n floats.
 */
package tiger.core;

/**
 * A float vector of n components, uploaded as a float, vec2, vec3 or vec4 uniform.
 */
public class VecfParameter extends FloatArrayParameter {

    public VecfParameter(int n) {
        super(n);
    }

    public VecfParameter(String name, int n) {
        super(name, n);
    }
}
