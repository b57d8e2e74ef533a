// Stand-in for the javadocking library, which no registry serves: a dock with a centre
// component. Docking at its borders is the library's own behaviour and is not rebuilt.
package com.javadocking.dock;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import com.javadocking.dock.factory.ToolBarDockFactory;

public class BorderDock extends JPanel {
    private int mode;

    public BorderDock(ToolBarDockFactory childDockFactory) {
        super(new BorderLayout());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCenterComponent(Component component) {
        add(component, BorderLayout.CENTER);
    }
}
