/*
 * Copies a spinner's value into its parameter after the user changes the spinner. It reverses the
 * normalize mapping and casts to int for int parameters. An unchanged value writes nothing. A real
 * change is written between ignoreChange and listenToChange, so the spinner's parameter listener
 * does not echo it back.
 */
package tiger.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.FloatParameter;
import tiger.core.GlslProgramParameter;
import tiger.core.IntParameter;

public class NumberSpinnerListener implements ChangeListener {

	GlslProgramParameter param;
	boolean intValues;
	boolean normalize;

	public NumberSpinnerListener(GlslProgramParameter param,
			boolean intValues, boolean normalize) {
		this.param = param;
		this.intValues = intValues;
		this.normalize = normalize;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		NumberSpinner spinner = (NumberSpinner) e.getSource();
		// int spinners hold Integer values, float spinners hold Double values
		float value = ((Number) spinner.getValue()).floatValue();
		if(normalize) {
			final float min = spinner.min;
			final float max = spinner.max;
			// Reverses the spinner's normalization: a shown 0.5 with min 0 and max 8 writes 4.
			value = (1-value)*min+(value)*max;
		}
		if(intValues) {
			// The cast truncates toward zero, so 2.9 is compared and stored as 2.
			if(((IntParameter) param).getValue() 
					!= (int) value) {
				spinner.ignoreChange();
				((IntParameter) param).setValue((int) value);
				spinner.listenToChange();
			}
		} else {
			if(((FloatParameter) param).getValue() 
					!= value) {
				spinner.ignoreChange();
				((FloatParameter) param).setValue(value);
				spinner.listenToChange();
			}
		}

	}

}
