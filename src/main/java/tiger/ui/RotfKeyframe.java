/*
 * Keyframes a rotation parameter, holding a RotfParameter value per keyframe and walking the
 * previous/next chain to the keyframes around a frame. Between two keyframes the value comes from
 * slerp of their stored rotations, not from blending each component linearly. Outside the chain
 * the nearest keyframe's rotation is held.
 */
package tiger.ui;

import tiger.core.RotfParameter;

public class RotfKeyframe extends TigerParameterKeyframe<RotfParameter> {

	public RotfKeyframe(RotfParameter parameter, int frameNumber) {
		super(parameter, frameNumber);
		// Replaces the superclass's keyframe value with a new RotfParameter set from the
		// parameter's current float array.
		setValueAtKeyframe(new RotfParameter());
		getValueAtKeyframe().setValue(parameter.getValueAsFloatArray());
	}

	public RotfKeyframe(RotfParameter parameter, RotfParameter valueAtFrame,
			int frameNumber) {
		super(parameter, valueAtFrame, frameNumber);
	}

	@Override
	void setParameterAtFrame(int frame) {
		if (frame < frameNumber) {
			if (isFirst()) {
				super.getParameter().setValue(
						super.getValueAtKeyframe().getValueAsFloatArray());
			} else {
				previous.setParameterAtFrame(frame);
			}
		} else if (frame >= frameNumber) {
			if (isLast()) {
				super.getParameter().setValue(
						super.getValueAtKeyframe().getValueAsFloatArray());
			} else {
				if (next.frameNumber < frame) {
					next.setParameterAtFrame(frame);
				} else {
					// The slerp fraction: keyframes at frames 10 and 20 give 0.5 at frame 15.
					final float length = next.frameNumber - frameNumber;
					super.getParameter().setValue(
							super.getValueAtKeyframe()
									.slerp(
											((RotfKeyframe) next)
													.getValueAtKeyframe(),
											(frame - frameNumber) / length)
									.getValueAsFloatArray());
				}
			}
		}
	}

	@Override
	void updateValueOnKeyframe() {
		getValueAtKeyframe().setValue(
				super.getParameter().getValueAsFloatArray());
	}

	public void setNext(TigerParameterKeyframe next) {
		super.setNext(next);
	}

	public void setPrevious(TigerParameterKeyframe previous) {
		super.setPrevious(previous);
	}

}
