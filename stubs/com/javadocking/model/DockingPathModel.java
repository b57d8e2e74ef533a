// Stand-in for the javadocking library, which no registry serves: the docking paths
// recorded for dockables, by dockable ID.
package com.javadocking.model;

import java.util.HashMap;
import java.util.Map;

public class DockingPathModel {
    private Map<String, DockingPath> paths = new HashMap<String, DockingPath>();

    public void add(DockingPath dockingPath) {
        paths.put(dockingPath.getID(), dockingPath);
    }

    public DockingPath getDockingPath(String id) {
        return paths.get(id);
    }
}
