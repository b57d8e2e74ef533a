// Stand-in for the javadocking library, which no registry serves: a wrapper that would add
// state actions (maximize, minimize, close) to a dockable. Those states are the library's own
// behaviour and are not rebuilt: it hands everything to the dockable it wraps.
package com.javadocking.dockable;

import java.awt.Component;

import javax.swing.Icon;

import com.javadocking.dock.TabDock;
import com.javadocking.dockable.action.DefaultDockableStateActionFactory;

public class StateActionDockable implements Dockable {
    private Dockable delegate;

    public StateActionDockable(Dockable delegate, DefaultDockableStateActionFactory factory, int[] states) {
        this.delegate = delegate;
    }

    public String getID() {
        return delegate.getID();
    }

    public String getTitle() {
        return delegate.getTitle();
    }

    public Icon getIcon() {
        return delegate.getIcon();
    }

    public Component getContent() {
        return delegate.getContent();
    }

    public TabDock getDock() {
        return delegate.getDock();
    }

    public void setDock(TabDock dock) {
        delegate.setDock(dock);
    }
}
