/*
 * Checks the two-way binding between parameters and their Swing controls: setting a parameter
 * updates every control attached to it. Changing one control writes the parameter, which then
 * updates the others. Float spinners and sliders, an int slider, and a boolean checkbox and menu
 * item are each tried.
 */
package tiger.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import tiger.core.BooleanParameter;
import tiger.core.FloatParameter;
import tiger.core.IntParameter;

class ControlBindingTest {

    @Test
    void floatControlsFollowTheParameterAndWriteIt() {
        FloatParameter darkness = new FloatParameter("darkness", 0.15f);
        NumberSpinner spinner = new NumberSpinner(darkness, false, 0, 10, 0.01f);
        // Slider positions 0..100 span values 2..6, as the asserts show: 4 is position 50, and
        // position 25 is 3.
        FloatSlider slider = new FloatSlider(darkness, false, 0, 2, 6);
        darkness.setValue(4);
        assertEquals(4, ((Number) spinner.getValue()).doubleValue(), 1e-6);
        assertEquals(50, slider.getValue());
        slider.setValue(25);
        assertEquals(3, darkness.getValue(), 1e-6);
        assertEquals(3, ((Number) spinner.getValue()).doubleValue(), 1e-6);
        // The slider follows to its nearest position without rounding the spinner's value.
        spinner.setValue(3.33);
        assertEquals(3.33f, darkness.getValue(), 1e-6);
        // 3.33 maps to position 33.25, shown as 33. Position 33 alone would mean 3.32, so the
        // parameter keeps 3.33 because the slider did not write back.
        assertEquals(33, slider.getValue());
    }

    @Test
    void spinnersTakeParameterChangesWithoutWritingThemBack() {
        // Without bounds a zero or negative value is in range.
        FloatParameter zero = new FloatParameter("zero", 0);
        NumberSpinner unbounded = new NumberSpinner(zero, false);
        zero.setValue(-2);
        assertEquals(-2, ((Number) unbounded.getValue()).doubleValue(), 1e-6);
        // A normalized spinner shows the fraction of min..max and leaves the parameter as set.
        FloatParameter param = new FloatParameter("param", 2);
        NumberSpinner normalized = new NumberSpinner(param, true, 0, 8, 0.01f);
        param.setValue(4);
        assertEquals(4, param.getValue(), 1e-6);
        // The spinner shows the value as a fraction of 0..8, so 4 shows as 0.5, and writing 0.25
        // sets 0.25 × 8 = 2.
        assertEquals(0.5, ((Number) normalized.getValue()).doubleValue(), 1e-6);
        normalized.setValue(0.25);
        assertEquals(2, param.getValue(), 1e-6);
    }

    @Test
    void intSliderFollowsTheParameterAndWritesIt() {
        IntParameter param = new IntParameter("IntParam", 0);
        IntSlider slider = new IntSlider(param, 0, 0, 255);
        param.setValue(7);
        // The int slider's position equals the value in both directions.
        assertEquals(7, slider.getValue());
        slider.setValue(9);
        assertEquals(9, param.getValue());
    }

    @Test
    void booleanControlsFollowTheParameterAndWriteIt() {
        BooleanParameter param = new BooleanParameter("Bp", true);
        BooleanCheckbox checkbox = new BooleanCheckbox(param);
        BooleanMenuItem item = new BooleanMenuItem("Bp", param);
        param.setValue(false);
        assertFalse(checkbox.isSelected());
        assertFalse(item.isSelected());
        checkbox.setSelected(true);
        assertTrue(param.getValue());
        assertTrue(item.isSelected());
        // The click turns the item from true to false, and the checkbox follows through the
        // parameter.
        item.doClick();
        assertFalse(param.getValue());
        assertFalse(checkbox.isSelected());
    }
}
