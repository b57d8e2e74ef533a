/*
 * A row of labelled NumberSpinners, one per element of a FloatArrayParameter, each bound to that
 * element's value with shared min, max and step. Labels start empty and are filled by setLabels.
 */
package tiger.ui;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tiger.core.FloatArrayParameter;

public class FloatArrayInput extends JPanel {

    FloatArrayParameter parameter;
    NumberSpinner[] inputs;
    JLabel[] labels;

    public FloatArrayInput(FloatArrayParameter parameter, float min, float max) {
        this.parameter = parameter;
        // Without a step argument, spinners step by 0.05.
        initiateInputs(min, max, 0.05f);
    }

    public FloatArrayInput(FloatArrayParameter parameter, float min, float max, float step) {
        this.parameter = parameter;
        initiateInputs(min, max, step);
    }

    private void initiateInputs(float min, float max, float step) {
        inputs = new NumberSpinner[parameter.getLength()];
        labels = new JLabel[parameter.getLength()];

        for (int i = 0; i < parameter.getLength(); i++) {
            labels[i] = new JLabel("");
            inputs[i] = new NumberSpinner(parameter.getValueAtPosition(i), false, min, max, step);
            inputs[i].setPreferredSize(new Dimension(45, 20));
            add(labels[i]);
            add(inputs[i]);
        }
    }

    public void setLabels(String[] labels) {
        // Labels are set only when the count matches the element count exactly; otherwise nothing
        // changes, so two names for a three-element array are ignored.
        if (labels.length == this.labels.length) {
            for (int i = 0; i < labels.length; i++) {
                this.labels[i].setText(labels[i]);
            }
        }
    }
}
