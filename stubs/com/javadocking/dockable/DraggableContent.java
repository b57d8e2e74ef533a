// Stand-in for the javadocking library, which no registry serves: content that lets the
// user drag its dockable by itself.
package com.javadocking.dockable;

import com.javadocking.drag.DragListener;

public interface DraggableContent {
    void addDragListener(DragListener dragListener);
}
