/*
 * Copies a BooleanCheckbox's selection into its parameter, muting the checkbox's own parameter
 * listener during the write so the update does not loop back.
 */
package tiger.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.BooleanParameter;

public class BooleanCheckboxListener implements ChangeListener {

    BooleanParameter param;

    public BooleanCheckboxListener(BooleanParameter param) {
        this.param = param;
    }

    public void stateChanged(ChangeEvent e) {

        BooleanCheckbox checkbox = (BooleanCheckbox) e.getSource();
        // The source must be a BooleanCheckbox; ignoreChange and listenToChange bracket the single
        // write.
        checkbox.ignoreChange();
        param.setValue(checkbox.isSelected());
        checkbox.listenToChange();
    }
}
