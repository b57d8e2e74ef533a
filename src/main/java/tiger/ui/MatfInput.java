/*
 * Lays out one bounded NumberSpinner per matrix element, one horizontal box per row, each bound to
 * that element's float parameter.
 */
package tiger.ui;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import tiger.core.MatfParameter;

public class MatfInput extends JPanel {

	NumberSpinner[] inputs;
	float min;
	float max;
	float step;
	MatfParameter param;

	public MatfInput(MatfParameter param, float min, float max, float step) {
		this.param = param;
		inputs = new NumberSpinner[16];
		this.min = min;
		this.max = max;
		this.step = step;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		for(int i = 0; i < param.nRow(); i++) {
			Box box = Box.createHorizontalBox();
			for(int j = 0; j < param.nCol(); j++) {
				// Elements are indexed row-major, so row 1, column 2 of a 4-column matrix is index
				// 6; the array holds 16 spinners, so nRow*nCol must be at most 16.
				inputs[param.nCol()*i+j] = new NumberSpinner(param.getValueAtPosition(param.nCol()*i+j), false, min, max, step);
				box.add(inputs[param.nCol()*i+j]);
			}
			add(box, BorderLayout.NORTH);
		}
	}

}
