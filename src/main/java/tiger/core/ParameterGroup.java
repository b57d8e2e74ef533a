/*
 * Binds a set of uniform parameters so that a change to any member triggers one group action over
 * all members. Every listener in the group's list is attached to each parameter, including an
 * internal one that runs the action. The resolving flag stops the action's own changes from
 * triggering it again.
 */
package tiger.core;

import java.util.LinkedList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ParameterGroup {
    List<GlslProgramParameter> parameters;
    List<ChangeListener> listeners;
    ParameterGroupAction groupAction;

    boolean resolving = false;

    public ParameterGroup() {
        parameters = new LinkedList<GlslProgramParameter>();
        listeners = new LinkedList<ChangeListener>();
        // The internal listener is added first, so every parameter added later receives it.
        listeners.add(new ParamChangeListener());
    }

    public ParameterGroup(ParameterGroupAction groupAction) {
        this();
        this.groupAction = groupAction;
    }

    public void addParameter(GlslProgramParameter parameter) {
        parameters.add(parameter);
        for (ChangeListener listener : listeners) {
            parameter.addChangeListener(listener);
        }
    }

    public void removeParameter(GlslProgramParameter parameter) {
        // Detaches every group listener, so the removed parameter no longer triggers the action.
        parameters.remove(parameter);
        for (ChangeListener listener : listeners) {
            parameter.removeChangeListener(listener);
        }
    }

    public List<GlslProgramParameter> getParameters() {
    	return parameters;
    }
    
    public void addGroupAction(ParameterGroupAction groupAction) {
        this.groupAction = groupAction;
    }

    public void addListener(ChangeListener l) {
        listeners.add(l);
        for (GlslProgramParameter parameter : parameters) {
            parameter.addChangeListener(l);
        }
    }

    private class ParamChangeListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent ce) {
            // resolving is set while the action runs, so changes it makes to other members come
            // back here and return at once instead of recursing.
            if (resolving || groupAction == null) {
                return;
            }

            resolving = true;

            // The source is the changed parameter; FloatArrayParameter reports itself here, not
            // the element that changed.
            groupAction.performGroupOperation((GlslProgramParameter) ce.getSource(), parameters);

            resolving = false;
        }
    }
}
