// Stand-in for the javadocking library, which no registry serves: where a dockable was
// docked: its dock and its position there.
package com.javadocking.model;

import com.javadocking.dock.Position;
import com.javadocking.dock.TabDock;

public interface DockingPath {
    String getID();

    TabDock getDock();

    Position getPosition();
}
