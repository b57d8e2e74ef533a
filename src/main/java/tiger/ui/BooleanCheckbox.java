/*
 * Keeps a checkbox and a BooleanParameter in step in both directions. The checkbox starts from the
 * parameter's value, a listener on the parameter copies later values into it, and a
 * BooleanCheckboxListener writes user changes back to the parameter.
 */
package tiger.ui;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.BooleanParameter;

public class BooleanCheckbox extends JCheckBox {

    BooleanParameter param;
    /**
     * While true, parameter change events are skipped, so a value this checkbox itself wrote is
     * not echoed back into setSelected.
     */
    boolean changingParam;

    public BooleanCheckbox(BooleanParameter param) {
        this.changingParam = false;
        this.param = param;
        this.setSelected(param.getValue());
        param.addChangeListener(new ParamChangeListener());
        this.addChangeListener(new BooleanCheckboxListener(param));
    }

    public void ignoreChange() {
        changingParam = true;
    }

    public void listenToChange() {
        changingParam = false;
    }

    private class ParamChangeListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            if (changingParam) {
                return;
            }
            setSelected(param.getValue());
        }
    }
}
