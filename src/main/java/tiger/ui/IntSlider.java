/*
 * Keeps a JSlider and an IntParameter equal in both directions. The slider starts at the
 * parameter's value, each slider change is written to the parameter, and each parameter change
 * moves the slider.
 */
package tiger.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.IntParameter;

/**
 * Slider over min..max kept in step with an IntParameter in both directions.
 */
public class IntSlider extends JSlider {

    IntParameter param;

    public IntSlider(IntParameter param, int orientation, int min, int max) {
        super(orientation, min, max, param.getValue());
        this.param = param;
        // Each side writes the other only on a real change, so the echo ends after one round.
        addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // getValue here is the slider's own, since this anonymous class sits inside
                // IntSlider.
                IntSlider.this.param.setValue(getValue());
            }
        });
        param.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                setValue(IntSlider.this.param.getValue());
            }
        });
    }
}
