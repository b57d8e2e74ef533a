/*
 * A four-component float vector whose components live in the inherited value array, each read with
 * getValue and written with setValue. Every operation reads and writes through the x/y/z/w
 * accessors. Operations come in two kinds: add, sub, scale, componentMul, normalize and the
 * three-argument addScaled overwrite this vector, while plus, minus, times and the two-argument
 * addScaled build a new Vec4fParameter and leave both operands unchanged.
 */
package tiger.core;

import gleem.linalg.Vecf;

public class Vec4fParameter extends VecfParameter {

    public Vec4fParameter() {
        super(4);
    }
    
    /**
     * Keeps the source's name and copies its four values in through set, which is how copy()
     * duplicates a parameter.
     */
    public Vec4fParameter(Vec4fParameter arg) {
        super(arg.name, 4);
        set(arg);
    }
    
    /**
     * The vector gets an empty name; the no-argument constructor leaves the name to the
     * superclass.
     */
    public Vec4fParameter(float x, float y, float z, float w) {
        super("", 4);
        set(x,y,z,w);
    }

    public Vec4fParameter copy() {
        return new Vec4fParameter(this);
    }
    
    ///////////////
    // Accessors //
    ///////////////
    
    public void set(Vec4fParameter arg) {
        set(arg.x(), arg.y(), arg.z(), arg.w());
    }
    
    public void set(float x, float y, float z, float w) {
        setX(x);
        setY(y);
        setZ(z);
        setW(w);
    }
    
    /**
     * Indices 0 to 3 map to x, y, z and w; any other index, negative ones included, throws
     * IndexOutOfBoundsException, and get uses the same mapping.
     */
    public void set(int i, float val) {
        switch (i) {
            case 0: setX(val); break;
            case 1: setY(val); break;
            case 2: setZ(val); break;
            case 3: setW(val); break;
            default: throw new IndexOutOfBoundsException();
        }
    }
    
    public float get(int i) {
        switch (i) {
            case 0: return x();
            case 1: return y();
            case 2: return z();
            case 3: return w();
            default: throw new IndexOutOfBoundsException();
        }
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
    
    public float w() {
        return value[3].getValue();
    }
    
    public void setX(float x) {
        value[0].setValue(x);
    }

    public void setY(float y) {
        value[1].setValue(y);
    }

    public void setZ(float z) {
        value[2].setValue(z);
    }

    public void setW(float w) {
        value[3].setValue(w);
    }
    
    /////////////////////
    // Vector Operations
    /////////////////////
    
    /**
     * Computes the dot product of this vector by the passed vector.
     */
    public float dot(Vec4fParameter arg) {
        return x() * arg.x()
                + y() * arg.y()
                + z() * arg.z()
                + w() * arg.w();
    }
    
    /**
     * Square root of dot(this); for (1, 2, 2, 0) the squared length is 1+4+4+0 = 9 and the length
     * is 3.
     */
    public float lengthOfVector() {
        return (float)Math.sqrt(lengthSquared());
    }
    public float lengthSquared() {
        return dot(this);
    }

    /**
     * Normalizes this vector in place.
     */
    public void normalize() {
        float len = lengthOfVector();
        // A zero-length vector is left as it is instead of being scaled by 1/0, which would make
        // every component NaN (0 times infinity); otherwise (3, 0, 4, 0) has length 5 and is
        // scaled by 0.2 to (0.6, 0, 0.8, 0).
        if (len == 0)
            return;
        scale(1 / len);
    }

    public Vec4fParameter times(float val) {
        Vec4fParameter tmp = new Vec4fParameter(this);
        tmp.scale(val);
        return tmp;
    }

    /**
     * Multiplies all four elements of this vector by the given value.
     */
    public void scale(float val) {
        setX(x() * val);
        setY(y() * val);
        setZ(z() * val);
        setW(w() * val);
    }

    public Vec4fParameter plus(Vec4fParameter arg) {
        // add overwrites all four components, so the starting values of the new vector do not
        // matter.
        Vec4fParameter tmp = new Vec4fParameter();
        tmp.add(this, arg);
        return tmp;
    }

    public void add(Vec4fParameter b) {
        add(this, b);
    }

    /**
     * a or b may be this, as add(b) passes it: each component is read from both inputs before it
     * is written, and no component depends on another, so the sum comes out right; sub works the
     * same way.
     */
    public void add(Vec4fParameter a, Vec4fParameter b) {
        setX(a.x() + b.x());
        setY(a.y() + b.y());
        setZ(a.z() + b.z());
        setW(a.w() + b.w());
    }

    public Vec4fParameter addScaled(float s, Vec4fParameter arg) {
        Vec4fParameter tmp = new Vec4fParameter();
        tmp.addScaled(this, s, arg);
        return tmp;
    }

    /**
     * Adds the second vector to the first after having scaled it by the given
     * constant.
     */
    public void addScaled(Vec4fParameter a, float s, Vec4fParameter b) {
        // For a = (1, 1, 1, 1), s = 2 and b = (0, 1, 0, 3) the result is (1, 3, 1, 7).
        setX(a.x() + s * b.x());
        setY(a.y() + s * b.y());
        setZ(a.z() + s * b.z());
        setW(a.w() + s * b.w());
    }

    public Vec4fParameter minus(Vec4fParameter arg) {
        Vec4fParameter tmp = new Vec4fParameter();
        tmp.sub(this, arg);
        return tmp;
    }

    public void sub(Vec4fParameter b) {
        sub(this, b);
    }

    public void sub(Vec4fParameter a, Vec4fParameter b) {
        setX(a.x() - b.x());
        setY(a.y() - b.y());
        setZ(a.z() - b.z());
        setW(a.w() - b.w());
    }
    
    public void componentMul(Vec4fParameter arg) {
        setX(x() * arg.x());
        setY(y() * arg.y());
        setZ(z() * arg.z());
        setW(w() * arg.w());
    }
    
    /**
     * Only x, y and z are copied into a three-element Vecf; w is not carried over.
     */
    public Vecf toVecf() {
        Vecf out = new Vecf(3);
        for (int i=0; i<3; i++) {
            out.set(i, this.get(i));
        }
        return out;
    }
    
    public String toString() {
        return "(" + x() + ", " + y() + ", " + z() + ", " + w() + ")";
    }
}
