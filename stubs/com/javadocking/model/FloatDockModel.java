// Stand-in for the javadocking library, which no registry serves: a plain holder of the
// owner windows, their float docks, root docks and visualizers. Saving the layout to its file is
// the library's own behaviour and is not rebuilt.
package com.javadocking.model;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import com.javadocking.dock.FloatDock;

public class FloatDockModel {
    private String source;
    private Map<Window, FloatDock> floatDocks = new HashMap<Window, FloatDock>();
    private Map<String, Object> rootDocks = new HashMap<String, Object>();
    private Map<String, Object> visualizers = new HashMap<String, Object>();

    public FloatDockModel(String source) {
        this.source = source;
    }

    public void addOwner(String id, Window owner) {
        floatDocks.put(owner, new FloatDock());
    }

    public FloatDock getFloatDock(Window owner) {
        return floatDocks.get(owner);
    }

    public void addRootDock(String key, Object dock, Window owner) {
        rootDocks.put(key, dock);
    }

    public void addVisualizer(String key, Object visualizer, Window owner) {
        visualizers.put(key, visualizer);
    }
}
