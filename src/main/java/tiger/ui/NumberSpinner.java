/*
 * A Swing spinner kept in two-way sync with an int or float parameter. A NumberSpinnerListener
 * pushes user edits into the parameter, and the inner ParamChangeListener pushes parameter changes
 * back into the spinner. The changingParam flag, set by ignoreChange and cleared by
 * listenToChange, suppresses that echo while the spinner is writing the parameter. A normalized
 * float spinner shows where the parameter's value lies within min..max, as a fraction.
 */
package tiger.ui;

import java.awt.Dimension;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.FloatParameter;
import tiger.core.IntParameter;

public class NumberSpinner extends JSpinner {

	public float min;
	public float max;
	/**
	 * True only while this spinner's own listener is writing the parameter.
	 */
	boolean changingParam = false;
	boolean intValues;
	boolean normalize;

	public NumberSpinner(IntParameter param) {
		this(param, false);
	}

	public NumberSpinner(IntParameter param, boolean normalize) {
		super(new SpinnerNumberModel(param.getValue(),
				Integer.MIN_VALUE,
				Integer.MAX_VALUE,
				1));
		// The integer bounds leave the int spinner effectively unbounded, with a step of 1.
		intValues = true;
		param.addChangeListener(new ParamChangeListener());
		addChangeListener(new NumberSpinnerListener(param, intValues, normalize));
	}

	public NumberSpinner(FloatParameter param, boolean normalize) {
		super(new SpinnerNumberModel(param.getValue(),
				-Double.MAX_VALUE,
				Double.MAX_VALUE,
				1.0f));
		min = 0;
		// These min and max are used only by the normalize mapping, which they make the identity.
		max = 1;
		intValues = false;
		this.normalize = normalize;
		param.addChangeListener(new ParamChangeListener());
		addChangeListener(new NumberSpinnerListener(param, intValues, normalize));
	}

	public NumberSpinner(FloatParameter param, boolean normalize, float min, float max) {
		this(param, normalize, min, max, 1f);
	}

	public NumberSpinner(FloatParameter param, boolean normalize, float min, float max, float step) {
		super(new SpinnerNumberModel(param.getValue(),
				min,
				max,
				step));
		// These serve both as the model's bounds and as the range of the normalize mapping.
		this.min = min;
		this.max = max;
		setDefaultSize(step);
		intValues = false;
		this.normalize = normalize;
		param.addChangeListener(new ParamChangeListener());
		addChangeListener(new NumberSpinnerListener(param, intValues, normalize));
	}

	public void ignoreChange() {
		changingParam = true;
	}

	public void listenToChange() {
		changingParam = false;
	}
	
	private void setDefaultSize(float step) {
		// Columns come from the longest text among min, max, min-step and max+step; max 100 with
		// step 1 gives "101.0", 5 characters, so the width is 20+10*5 = 70.
		int columns = Math.max(
							Math.max(String.valueOf(max).length(), String.valueOf(max+step).length()),
							Math.max(String.valueOf(min).length(), String.valueOf(min-step).length())); 
		setPreferredSize(new Dimension(20+10*columns,20));
		setMaximumSize(getPreferredSize());
		setMinimumSize(getPreferredSize());
		setSpinnerColumn(columns+1);
	}

	public void setSpinnerColumn(int columns) {
		// A new NumberEditor replaces the current editor before its text field gets the column
		// count.
		JSpinner.NumberEditor editor = new JSpinner.NumberEditor(this);
		setEditor(editor);
		JFormattedTextField ftf = editor.getTextField();
		ftf.setColumns(columns);
	}

	private class ParamChangeListener implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			// Skips events caused by this spinner's own write, so the spinner's value is not set
			// again while it is being changed.
			if(changingParam) {
				return;
			}
			if(intValues) {
				IntParameter p = (IntParameter) e.getSource();
				setValue(p.getValue());
			} else {
				FloatParameter p = (FloatParameter) e.getSource();
				// A normalized spinner shows the fraction of min..max: 2 with min 0 and max 8 shows 0.25.
				final double d = normalize ? (p.getValue() - min) / (max - min) : p.getValue();
				setValue(d);
			}
		}

	}

}
