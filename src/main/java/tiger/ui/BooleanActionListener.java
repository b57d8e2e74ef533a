/*
 * Toggles a BooleanParameter on each action event from a button, then sets that button's model
 * selection to the parameter's new value, so the button mirrors the parameter rather than its own
 * click state.
 */
package tiger.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import tiger.core.BooleanParameter;

public class BooleanActionListener implements ActionListener {

        BooleanParameter param;

        public BooleanActionListener(BooleanParameter param) {
            this.param = param;
        }

        public void actionPerformed(ActionEvent e) {
            // The event source must be an AbstractButton, or the cast throws ClassCastException.
            AbstractButton aButton = (AbstractButton) e.getSource();
            if (!param.getValue()) {
                param.setValue(true);
                aButton.getModel().setSelected(true);
            } else {
                param.setValue(false);
                aButton.getModel().setSelected(false);
            }
        }
    }
