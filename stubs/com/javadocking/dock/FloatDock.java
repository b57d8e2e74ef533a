// Stand-in for the javadocking library, which no registry serves: the dock of floating
// windows, a plain holder, as floating is the library's own behaviour and is not rebuilt.
package com.javadocking.dock;

import com.javadocking.dock.factory.LeafDockFactory;

public class FloatDock {
    private LeafDockFactory childDockFactory;

    public void setChildDockFactory(LeafDockFactory childDockFactory) {
        this.childDockFactory = childDockFactory;
    }
}
