/*
 * Fixes MatfParameter at three rows and three columns, so it uploads as a mat3.
 */
package tiger.core;

/**
 * A 3x3 float matrix, all zeros to start with.
 */
public class Mat3fParameter extends MatfParameter {

    public Mat3fParameter() {
        super(3, 3);
    }
}
