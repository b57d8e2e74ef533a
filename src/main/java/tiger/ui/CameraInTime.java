/*
 * Implements Updatable, but update throws UnsupportedOperationException for any frame.
 */
package tiger.ui;

public class CameraInTime implements Updatable {

    public void update(int frame) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
