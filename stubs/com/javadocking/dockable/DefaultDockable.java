// Stand-in for the javadocking library, which no registry serves: a dockable around a
// content component.
package com.javadocking.dockable;

import java.awt.Component;

import javax.swing.Icon;

import com.javadocking.dock.TabDock;

/**
 * Returns the constructor's values unchanged; the dock stays null until TabDock.addDockable sets
 * it, and removeDockable clears it.
 */
public class DefaultDockable implements Dockable {
    private String id;
    private Component content;
    private String title;
    private Icon icon;
    private int possibleStates;
    private TabDock dock;

    public DefaultDockable(String id, Component content, String title, Icon icon, int possibleStates) {
        this.id = id;
        this.content = content;
        this.title = title;
        this.icon = icon;
        this.possibleStates = possibleStates;
    }

    public String getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public Component getContent() {
        return content;
    }

    public TabDock getDock() {
        return dock;
    }

    public void setDock(TabDock dock) {
        this.dock = dock;
    }
}
