package tiger.ui;

/**
 * Implemented by objects that TimeUnit calls with each frame to show.
 */
public interface Updatable {

    //Gets called with the currentframe
    public void update(int frame);
}
