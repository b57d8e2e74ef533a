/*
 * A small square label for one frame number, which its tooltip shows.
 */
package tiger.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class RepeaterFrame extends JLabel {

	int frameNumber;

	public RepeaterFrame(int frameNumber) {
		this.frameNumber = frameNumber;
		setOpaque(true);
		Dimension size = new Dimension(7,7);
		setMaximumSize(size);
		setMinimumSize(size);
		setPreferredSize(size);
		setBorder(BorderFactory.createLineBorder(Color.black));
		setBackground(Color.GRAY);
		setToolTipText(frameNumber+"");
	}

	public int getFrameNumber() {
		return frameNumber;
	}


	/**
	 * Gray when start <= frameNumber <= end, both bounds inclusive, and white otherwise; with
	 * start 3 and end 5, frame 6 turns white.
	 */
	public void redraw(int start, int end) {
		if(frameNumber < start) {
			setBackground(Color.WHITE);
		} else {
			if(frameNumber > end) {
				setBackground(Color.WHITE);
			} else {
				setBackground(Color.GRAY);
			}
		}
	}

}
