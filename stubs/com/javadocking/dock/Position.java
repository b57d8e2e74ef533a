// Stand-in for the javadocking library, which no registry serves: the place of a dockable
// in its dock, here the index of its tab.
package com.javadocking.dock;

public class Position {
    private int index;

    public Position(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
