/*
 * Holds a snapshot of a camera's orientation and position as parameter objects. Only classes in
 * tiger.ui can build one, through the package-private constructor; everything else reads it
 * through the two getters.
 */
package tiger.ui;

import tiger.core.RotfParameter;
import tiger.core.Vec3fParameter;

/**
 * The pose of a TigerExaminerViewer's camera when it was asked for.
 */
public class CameraParameters {

    private RotfParameter orientation;
    private Vec3fParameter position;

    CameraParameters(RotfParameter orientation, Vec3fParameter position) {
        this.orientation = orientation;
        this.position = position;
    }

    public RotfParameter getOrientation() {
        return orientation;
    }

    public Vec3fParameter getPosition() {
        return position;
    }
}
