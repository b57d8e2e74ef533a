/*
 * Treats a FloatArrayParameter as a quaternion. The axis-angle constructor, times and slerp return
 * new instances and change neither this one nor their argument. times and slerp normalize their
 * result through normalized, so chains of them stay at unit length, which the formula in
 * rotateVector relies on.
 */
package tiger.core;

/**
 * A rotation kept as a unit quaternion in four floats: x, y and z of the vector part, then w.
 */
public class RotfParameter extends FloatArrayParameter {

    /**
     * The identity rotation.
     */
    public RotfParameter() {
        this("", new float[]{0, 0, 0, 1});
    }

    public RotfParameter(String name, float[] value) {
        super(name, value);
    }

    /**
     * Turns by angle radians about axis, counterclockwise when the axis points at the viewer.
     */
    public RotfParameter(Vec3fParameter axis, float angle) {
        this();
        // Dividing by the axis length lets the axis have any nonzero length: a half turn about (0,
        // 0, 2) gives (0, 0, 1, 0).
        float length = (float) Math.sqrt(axis.x() * axis.x() + axis.y() * axis.y() + axis.z() * axis.z());
        float s = (float) Math.sin(angle / 2) / length;
        setValue(new float[]{axis.x() * s, axis.y() * s, axis.z() * s, (float) Math.cos(angle / 2)});
    }

    float x() {
        return value[0].getValue();
    }

    float y() {
        return value[1].getValue();
    }

    float z() {
        return value[2].getValue();
    }

    float w() {
        return value[3].getValue();
    }

    /**
     * The rotation that first turns by b, then by this one. The product is normalized so repeated
     * products stay unit quaternions.
     */
    public RotfParameter times(RotfParameter b) {
        // Hamilton product this * b; multiplying by the identity (0, 0, 0, 1) gives the same
        // rotation back.
        float[] q = {
            w() * b.x() + x() * b.w() + y() * b.z() - z() * b.y(),
            w() * b.y() - x() * b.z() + y() * b.w() + z() * b.x(),
            w() * b.z() + x() * b.y() - y() * b.x() + z() * b.w(),
            w() * b.w() - x() * b.x() - y() * b.y() - z() * b.z()};
        return normalized(q);
    }

    /**
     * The rotation a fraction t of the way from this one to b along the shorter arc: t 0 gives
     * this rotation and t 1 gives b.
     */
    public RotfParameter slerp(RotfParameter b, float t) {
        float[] to = b.getValueAsFloatArray();
        float cos = x() * to[0] + y() * to[1] + z() * to[2] + w() * to[3];
        // q and -q are the same rotation; the negated end keeps the path under half a turn.
        if (cos < 0) {
            cos = -cos;
            for (int i = 0; i < 4; i++) {
                to[i] = -to[i];
            }
        }
        // a weights this rotation and c weights b; without the branch below they stay the linear
        // weights 1 - t and t.
        float a = 1 - t;
        float c = t;
        // Nearly equal rotations fall back to linear interpolation, as sin(angle) nears 0.
        if (cos < 0.9995f) {
            // With cos 0 and t 0.5, the angle is pi/2 and both weights become sin(pi/4) = 0.707.
            double angle = Math.acos(cos);
            a = (float) (Math.sin(a * angle) / Math.sin(angle));
            c = (float) (Math.sin(c * angle) / Math.sin(angle));
        }
        float[] from = getValueAsFloatArray();
        float[] q = new float[4];
        for (int i = 0; i < 4; i++) {
            q[i] = a * from[i] + c * to[i];
        }
        return normalized(q);
    }

    /**
     * Returns a rotated copy of v; v keeps its values.
     */
    public Vec3fParameter rotateVector(Vec3fParameter v) {
        // v + 2w(q x v) + 2 q x (q x v), with q the vector part.
        float tx = 2 * (y() * v.z() - z() * v.y());
        float ty = 2 * (z() * v.x() - x() * v.z());
        float tz = 2 * (x() * v.y() - y() * v.x());
        // A quarter turn about Z, q (0, 0, 0.707, 0.707), takes v (1, 0, 0) to (0, 1, 0).
        return new Vec3fParameter(
                v.x() + w() * tx + y() * tz - z() * ty,
                v.y() + w() * ty + z() * tx - x() * tz,
                v.z() + w() * tz + x() * ty - y() * tx);
    }

    private static RotfParameter normalized(float[] q) {
        float length = (float) Math.sqrt(q[0] * q[0] + q[1] * q[1] + q[2] * q[2] + q[3] * q[3]);
        for (int i = 0; i < 4; i++) {
            q[i] /= length;
        }
        // q is normalized in place and wrapped in a new unnamed parameter.
        return new RotfParameter("", q);
    }
}
