/*
 * A button that shows and edits a color held in a FloatArrayParameter of at least three
 * components, ordered red, green, blue and optional alpha. Its background is set from the
 * parameter at construction and again whenever any component reports a change. Clicking opens a
 * color chooser and writes the chosen color's components back into the parameter.
 */
package tiger.ui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.FloatArrayParameter;

public class ColorPicker extends JButton {

    FloatArrayParameter floatArray;

    public ColorPicker(FloatArrayParameter floatArray) {
        super(" ");
        this.floatArray = floatArray;

        for (int i = 0; i < floatArray.getLength(); i++) {
            floatArray.getValueAtPosition(i).addChangeListener(new ParamChangeListener());
        }
        // Components go to the float Color constructor, so each must lie in 0..1 or it throws
        // IllegalArgumentException; with only three entries alpha is 1.
        setBackground(new Color(floatArray.getValueAtPosition(0).getValue(),
                floatArray.getValueAtPosition(1).getValue(),
                floatArray.getValueAtPosition(2).getValue(),
                floatArray.getLength() > 3 ? floatArray.getValueAtPosition(3).getValue() : 1.0f));
        // With the content fill and border off but the button opaque, the plain background serves
        // as the color swatch.
        setContentAreaFilled(false);
        setOpaque(true);
        setBorderPainted(false);

        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Cancelling the dialog returns null, which keeps the current color. The owner frame
                // is released once the dialog closes.
                Frame owner = new Frame();
                // The dialog opens on blue, not on the current swatch color.
                Color color = JColorChooser.showDialog(owner, "Choose a color", Color.blue);
                owner.dispose();
                if (color == null) {
                    return;
                }
                ColorPicker.this.setBackground(color);
                // getComponents fills red, green, blue and alpha in 0..1; a three-element
                // parameter takes the first three, and a four-element one also takes alpha.
                float[] array = new float[4];
                color.getComponents(array);
                for (int i = 0; i < floatArray.getLength(); i++) {
                    floatArray.getValueAtPosition(i).setValue(array[i]);
                }
            }
        });
    }

    /**
     * Rebuilds the whole color from every component, not just the one that changed, so each
     * per-component instance gives the same result.
     */
    private class ParamChangeListener implements ChangeListener 
    {
        public void stateChanged(ChangeEvent e) 
        {
            Color color = new Color(floatArray.getValueAtPosition(0).getValue(),
                    floatArray.getValueAtPosition(1).getValue(),
                    floatArray.getValueAtPosition(2).getValue(),
                    floatArray.getLength() > 3 ? floatArray.getValueAtPosition(3).getValue() : 1.0f);
            setBackground(color);
        }        
    }
}
