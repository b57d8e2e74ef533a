/*
 * Gives named x, y and z access to the inherited value array, and changes it in place through set
 * and add.
 */
package tiger.core;

/**
 * A three-component float parameter. Components 0 to 2 are x, y and z.
 */
public class Vec3fParameter extends VecfParameter {
    /**
     * The axis constants are single shared instances, so set and add change them for everyone who
     * holds them.
     */
    public static final Vec3fParameter X_AXIS = new Vec3fParameter(1, 0, 0);
    public static final Vec3fParameter Y_AXIS = new Vec3fParameter(0, 1, 0);
    public static final Vec3fParameter Z_AXIS = new Vec3fParameter(0, 0, 1);

    public Vec3fParameter(float x, float y, float z) {
        super("", 3);
        set(x, y, z);
    }

    public void set(float x, float y, float z) {
        // Components are written one at a time, x first, each through its own setValue.
        value[0].setValue(x);
        value[1].setValue(y);
        value[2].setValue(z);
    }

    public float x() {
        return value[0].getValue();
    }

    public float y() {
        return value[1].getValue();
    }

    public float z() {
        return value[2].getValue();
    }

    /**
     * Adds the passed vector to this one in place.
     */
    public void add(Vec3fParameter b) {
        set(x() + b.x(), y() + b.y(), z() + b.z());
    }
}
