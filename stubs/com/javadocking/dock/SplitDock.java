// Stand-in for the javadocking library, which no registry serves: a dock that holds one
// child dock. Splitting it by dragging is the library's own behaviour and is not rebuilt.
package com.javadocking.dock;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class SplitDock extends JPanel {

    public SplitDock() {
        super(new BorderLayout());
    }

    public void addChildDock(Component dock, Position position) {
        add(dock, BorderLayout.CENTER);
    }
}
