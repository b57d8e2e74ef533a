// Stand-in for the javadocking library, which no registry serves: the mouse listener that
// drags a dockable.
package com.javadocking.drag;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public interface DragListener extends MouseListener, MouseMotionListener {
}
