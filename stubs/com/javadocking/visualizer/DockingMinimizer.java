// Stand-in for the javadocking library, which no registry serves: a plain holder of the
// docker that minimized dockables would go to; minimizing is not rebuilt.
package com.javadocking.visualizer;

import com.javadocking.dock.docker.BorderDocker;

public class DockingMinimizer {
    private BorderDocker docker;

    public DockingMinimizer(BorderDocker docker) {
        this.docker = docker;
    }
}
