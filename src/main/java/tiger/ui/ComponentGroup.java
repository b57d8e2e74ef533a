/*
 * A panel that stacks its children vertically with BoxLayout inside an etched border, titled when
 * a title is given; add passes straight through to JPanel.
 */
package tiger.ui;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ComponentGroup extends JPanel {

    public ComponentGroup() {
        // BoxLayout is bound to the panel it lays out, so it is created for this panel.
        LayoutManager layout = new BoxLayout(this, BoxLayout.Y_AXIS);
        this.setLayout(layout);
        setBorder(new EtchedBorder());
        initiate();
    }

    public ComponentGroup(String title) {
        LayoutManager layout = new BoxLayout(this, BoxLayout.Y_AXIS);
        this.setLayout(layout);
        setBorder(new TitledBorder(new EtchedBorder(), title));
        initiate();
    }

    private void initiate() {
    }

    @Override
    public Component add(Component cmpnt) {
        return super.add(cmpnt);
    }
}
