// Stand-in for the javadocking library, which no registry serves: a plain holder of the
// window that floating dockables would belong to; floating is not rebuilt.
package com.javadocking.visualizer;

import java.awt.Window;

public class FloatExternalizer {
    private Window owner;

    public FloatExternalizer(Window owner) {
        this.owner = owner;
    }
}
