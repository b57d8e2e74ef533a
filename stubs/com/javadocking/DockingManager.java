// Stand-in for the javadocking library, which no registry serves: the global docking
// model and the model of recorded docking paths.
package com.javadocking;

import com.javadocking.model.DockingPathModel;
import com.javadocking.model.FloatDockModel;

public class DockingManager {
    private static FloatDockModel dockModel;
    private static DockingPathModel dockingPathModel = new DockingPathModel();

    public static void setDockModel(FloatDockModel model) {
        dockModel = model;
    }

    public static DockingPathModel getDockingPathModel() {
        return dockingPathModel;
    }
}
