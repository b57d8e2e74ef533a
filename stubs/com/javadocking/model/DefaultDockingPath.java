// Stand-in for the javadocking library, which no registry serves: the docking path of a
// dockable, taken from the dock it is in now.
package com.javadocking.model;

import com.javadocking.dock.Position;
import com.javadocking.dock.TabDock;
import com.javadocking.dockable.Dockable;

public class DefaultDockingPath implements DockingPath {
    private String id;
    private TabDock dock;
    private Position position;

    private DefaultDockingPath(String id, TabDock dock, Position position) {
        this.id = id;
        this.dock = dock;
        this.position = position;
    }

    public static DockingPath createDockingPath(Dockable dockable) {
        TabDock dock = dockable.getDock();
        return new DefaultDockingPath(dockable.getID(), dock, new Position(dock.indexOf(dockable)));
    }

    public String getID() {
        return id;
    }

    public TabDock getDock() {
        return dock;
    }

    public Position getPosition() {
        return position;
    }
}
