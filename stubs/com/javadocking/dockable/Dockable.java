// Stand-in for the javadocking library, which no registry serves: a component that a dock
// holds, with its ID, title and icon, and the dock it is in (null when it is in none).
package com.javadocking.dockable;

import java.awt.Component;

import javax.swing.Icon;

import com.javadocking.dock.TabDock;

public interface Dockable {
    String getID();

    String getTitle();

    Icon getIcon();

    Component getContent();

    TabDock getDock();

    void setDock(TabDock dock);
}
