// Stand-in for the javadocking library, which no registry serves: a dock that shows its
// dockables as tabs. A plain component added through add() fills the dock instead.
package com.javadocking.dock;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.javadocking.dockable.Dockable;

public class TabDock extends JPanel {
    private JTabbedPane tabs = new JTabbedPane();
    private List<Dockable> dockables = new ArrayList<Dockable>();

    public TabDock() {
        super(new BorderLayout());
    }

    /**
     * An index past the last tab appends the dockable.
     */
    public void addDockable(Dockable dockable, Position position) {
        if (tabs.getParent() == null) {
            add(tabs, BorderLayout.CENTER);
        }
        int index = Math.min(position.getIndex(), dockables.size());
        dockables.add(index, dockable);
        tabs.insertTab(dockable.getTitle(), dockable.getIcon(), dockable.getContent(), null, index);
        dockable.setDock(this);
        revalidate();
        repaint();
    }

    public void removeDockable(Dockable dockable) {
        tabs.remove(dockable.getContent());
        dockables.remove(dockable);
        dockable.setDock(null);
        revalidate();
        repaint();
    }

    public int getDockableCount() {
        return dockables.size();
    }

    public int indexOf(Dockable dockable) {
        return dockables.indexOf(dockable);
    }
}
