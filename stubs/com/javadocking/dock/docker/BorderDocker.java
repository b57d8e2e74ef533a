// Stand-in for the javadocking library, which no registry serves: a plain holder of the
// border dock that minimized dockables go to.
package com.javadocking.dock.docker;

import com.javadocking.dock.BorderDock;

public class BorderDocker {
    private BorderDock borderDock;

    public void setBorderDock(BorderDock borderDock) {
        this.borderDock = borderDock;
    }
}
