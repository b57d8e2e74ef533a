// Stand-in for the javadocking library, which no registry serves: a plain holder of the
// content it would cover with a maximized dockable; maximizing is not rebuilt.
package com.javadocking.visualizer;

import java.awt.Component;

import javax.swing.JPanel;

public class SingleMaximizer extends JPanel {
    private Component content;

    public SingleMaximizer(Component content) {
        // Content is only stored, never added, so this panel stays empty, unlike javadocking,
        // which shows it.
        this.content = content;
    }
}
