/*
 * Binds an integer slider running 0..100 to a float parameter in both directions. The parameter's
 * value is scaled into slider steps at construction and on every parameter change. User moves
 * reach the parameter through a FloatSliderListener. Echoes are cut off by silencing the slider's
 * own change events while it moves to follow the parameter.
 */
package tiger.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.FloatParameter;

/**
 * Slider kept in step with a FloatParameter in both directions. Its position runs from 0 to 100;
 * FloatSliderListener maps it onto min..max, or onto 0..1 when normalize is set.
 */
public class FloatSlider extends JSlider {

    public float min;
    public float max;
    boolean normalize;
    /**
     * True while the slider follows a parameter change, so its rounded position is not written
     * back over the parameter's value.
     */
    boolean followingParam = false;

    public FloatSlider(FloatParameter param, boolean normalize, int orientation, float min, float max) {
        super(orientation, 0, 100, 0);
        this.min = min;
        this.max = max;
        this.normalize = normalize;
        follow(param.getValue());
        addChangeListener(new FloatSliderListener(param, normalize));
        param.addChangeListener(new ParamChangeListener());
    }

    private void follow(float value) {
        // With min 2 and max 6, a value of 3 gives fraction 0.25 and position 25; with normalize
        // set, 0.25 maps straight to 25.
        float fraction = normalize ? value : (value - min) / (max - min);
        // The flag is set before setValue and cleared after it because setValue fires
        // synchronously through fireStateChanged below.
        followingParam = true;
        setValue(Math.round(fraction * 100));
        followingParam = false;
    }

    @Override
    protected void fireStateChanged() {
        // Skipping the whole fire means no listener, the FloatSliderListener included, hears the
        // moves made by follow.
        if (!followingParam) {
            super.fireStateChanged();
        }
    }

    private class ParamChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            follow(((FloatParameter) e.getSource()).getValue());
        }
    }
}
