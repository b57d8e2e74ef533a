/*
 * A titled, draggable panel whose children go into an inner, vertically stacked panel wrapped in a
 * scroll pane, so long content scrolls. The overridden add routes later additions to the inner
 * panel, while initiate uses super.add to place the scroll pane itself. Drag listeners are
 * attached to the outer panel for the docking library.
 */
package tiger.ui;

import com.javadocking.dockable.DraggableContent;
import com.javadocking.drag.DragListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DraggableTab extends JPanel implements DraggableContent {

    private String label;
    private JScrollPane scrollPane;
    private JPanel innerPanel;
    private boolean horizontal;

    public DraggableTab() {
        this("Untitled");
    }

    public DraggableTab(String title) {
        super();
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        label = title;
        this.setName(title);
        this.setBorder(BorderFactory.createLineBorder(Color.lightGray));
        this.setPreferredSize(new Dimension(200, 200));
        this.setMinimumSize(new Dimension(150, 150));
        initiate();
    }

    /**
     * Adds to the inner panel, not this one, so children sit inside the scroll pane; innerPanel is
     * created by initiate during construction.
     */
    @Override
    public Component add(Component cmpnt) {
        return innerPanel.add(cmpnt);
    }

    public void addDragListener(DragListener dragListener) {
        this.addMouseListener(dragListener);
        this.addMouseMotionListener(dragListener);
    }

    private void initiate() {
        innerPanel = new JPanel();
        // Add a box layout with a vertical flow.
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.Y_AXIS));
        scrollPane = new JScrollPane(innerPanel);
        innerPanel.setAutoscrolls(true);
        // super.add is needed here, since this class's add would put the scroll pane inside its
        // own inner panel.
        super.add(scrollPane);
    }

    public void setLayoutAxis(int axis) 
    {
        // Before switching to a vertical layout, existing child panels are left-aligned so
        // BoxLayout lines up their left edges; other components keep their alignment.
        if(axis == BoxLayout.Y_AXIS)
        {
            for(Component Comp : innerPanel.getComponents())
            {
                if (Comp instanceof JPanel) {
                    JPanel panel = (JPanel)Comp;
                    panel.setAlignmentX(Component.LEFT_ALIGNMENT);
                }
            }
        }
        innerPanel.setLayout(new BoxLayout(innerPanel, axis));
    }

    public void setHorizontalOrientation() {
        horizontal = true;
    }

    public void setVerticalOrientation() {
        horizontal = false;
    }
}
