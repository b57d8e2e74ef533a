/*
 * Writes a FloatSlider's position into a float parameter, reading the slider's integer value as
 * hundredths.
 */
package tiger.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.FloatParameter;

public class FloatSliderListener implements ChangeListener {

	FloatParameter param;
	boolean normalize;
	
	public FloatSliderListener(FloatParameter param, boolean normalize) {
		this.param = param;
		this.normalize = normalize;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		FloatSlider slider = (FloatSlider)e.getSource();
		float value = slider.getValue()/100.0f;
		if(!normalize) {
			final float min = slider.min;
			final float max = slider.max;
			// Maps the 0..1 fraction onto min..max: 0.25 with min 2 and max 10 gives 1.5 + 2.5 =
			// 4.
			value = (1-value)*min+(value)*max;
		}
		param.setValue(value);
	}

}
