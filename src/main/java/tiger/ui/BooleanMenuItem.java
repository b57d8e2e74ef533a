/*
 * Shows a BooleanParameter as a checkable menu item. Clicks go through BooleanActionListener,
 * which toggles the parameter, and a listener on the parameter sets the item's selection whenever
 * the parameter reports a change, starting from its value at construction.
 */
package tiger.ui;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.BooleanParameter;

public class BooleanMenuItem extends JCheckBoxMenuItem {

    private class ParamChangeListener implements ChangeListener 
    {
        public void stateChanged(ChangeEvent e) {
            // The event source is cast to BooleanParameter, so this listener fits only parameters
            // that fire events with themselves as the source.
            BooleanParameter param = (BooleanParameter)e.getSource();

                
            if (!param.getValue()) 
            {
                setSelected(false);
            } 
            else 
            {
                setSelected(true);
            }            
        }        
    }

    public BooleanMenuItem(String label, BooleanParameter param) {
        super(label);

        addActionListener(new BooleanActionListener(param));

        if (!param.getValue()) {
            setSelected(false);
        } else {
            setSelected(true);
        }

        param.addChangeListener(new ParamChangeListener());
        
    }
}
