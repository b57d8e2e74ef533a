/*
 * Ties a check box menu item to one dockable. The tick starts out showing whether the dockable has
 * a dock. Each click then either removes the dockable from its current dock or adds it back at the
 * position the docking manager's path model recorded for its ID.
 */
package tiger.ui;

import com.javadocking.DockingManager;
import com.javadocking.dockable.Dockable;
import com.javadocking.model.DockingPath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * The Display menu's item for one tab, ticked while the tab is docked. Unticking takes the tab
 * out of its dock; ticking puts it back where its recorded docking path says.
 */
public class DockableMenuItem extends JCheckBoxMenuItem {

    Dockable dockable;

    public DockableMenuItem(Dockable dockable) {
        super(dockable.getTitle(), dockable.getDock() != null);
        this.dockable = dockable;
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Dockable dockable = DockableMenuItem.this.dockable;
                // Both branches test the dock as well as the tick, so a click that finds the tab
                // already in the wanted state does nothing.
                if (!isSelected() && dockable.getDock() != null) {
                    dockable.getDock().removeDockable(dockable);
                } else if (isSelected() && dockable.getDock() == null) {
                    // The path is looked up by the dockable's ID, so re-adding needs the manager
                    // to have recorded a path for it.
                    DockingPath path = DockingManager.getDockingPathModel().getDockingPath(dockable.getID());
                    path.getDock().addDockable(dockable, path.getPosition());
                }
            }
        });
    }
}
