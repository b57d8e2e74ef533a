// Stand-in for the javadocking library, which no registry serves: a plain holder; the docks
// it would make for dragged dockables are the library's own behaviour and are not rebuilt.
package com.javadocking.dock.factory;

public class LeafDockFactory {
    private boolean grid;

    public LeafDockFactory(boolean grid) {
        this.grid = grid;
    }
}
