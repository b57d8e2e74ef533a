// Stand-in for gleem.linalg.Vecf of the gleem linear algebra library, which no registry serves:
// only the members that tiger.core.Vec4fParameter calls, and get to read its result.
package gleem.linalg;

/**
 * A float vector of any length.
 */
public class Vecf {
    private float[] data;

    public Vecf(int n) {
        data = new float[n];
    }

    public void set(int i, float val) {
        data[i] = val;
    }

    public float get(int i) {
        return data[i];
    }
}
