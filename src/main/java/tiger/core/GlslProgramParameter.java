/*
 * Base for shader parameters: subclasses keep a value, call fireChange when it is set, and write
 * it to GL in initValue. setUniform looks up the location by name on every call and hands it to
 * initValue, so a value reaches GL only when a pass uploads it while its program is in use.
 */
package tiger.core;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of every shader parameter: a named value that is uploaded as the uniform of the same name
 * and that tells its listeners when it changes.
 */
public abstract class GlslProgramParameter {
    public String name;
    protected List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    public GlslProgramParameter(String name) {
        this.name = name;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every listener of a change, with this parameter as the event source.
     */
    protected void fireChange() {
        // A copy, so a listener may add or remove listeners while it is told.
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
            // Each listener gets its own ChangeEvent, all with this parameter as the source.
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    /**
     * Uploads the value to the uniform called name in the given linked program, which must be in
     * use. A name the program does not use gives location -1, which GL ignores.
     */
    public void setUniform(GL gl, int program) {
        // The location is looked up again on every upload, with no caching between calls.
        initValue(gl, gl.getGL2().glGetUniformLocation(program, name));
    }

    protected abstract void initValue(GL gl, int location);
}
