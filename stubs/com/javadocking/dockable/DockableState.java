// Stand-in for the javadocking library, which no registry serves: the states a dockable can
// be in.
package com.javadocking.dockable;

public class DockableState {
    public static final int CLOSED = 1;

    public static int[] statesClosed() {
        return new int[]{CLOSED};
    }
}
