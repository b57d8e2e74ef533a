/*
 * Keyframes one float parameter, holding the keyframe value in a FloatParameter of its own.
 * setParameterAtFrame walks the previous/next chain until it reaches the keyframes around the
 * frame. It then writes the held or linearly interpolated value into the parameter.
 */
package tiger.ui;

import tiger.core.FloatParameter;

public class FloatKeyframe extends TigerParameterKeyframe<FloatParameter> {

	public FloatKeyframe(FloatParameter parameter, int frameNumber) {
		super(parameter, new FloatParameter(parameter.name+"ValueAtFrame"+frameNumber, parameter.getValue()), frameNumber);
	}

	public FloatKeyframe(FloatParameter parameter, FloatParameter valueAtFrame,
			int frameNumber) {
		super(parameter, valueAtFrame, frameNumber);
	}

	@Override
	void setParameterAtFrame(int frame) {
		// Before the first keyframe or after the last one, that keyframe's value is held.
		if(frame < frameNumber) {
			if(isFirst()) {
				super.getParameter().setValue(super.getValueAtKeyframe().getValue());
			} else {
				previous.setParameterAtFrame(frame);
			}
		} else if(frame>=frameNumber){
			if(isLast()) {
				super.getParameter().setValue(super.getValueAtKeyframe().getValue());
			} else {
				// A frame equal to next's frame takes this branch and interpolates to exactly
				// next's value.
				if(next.frameNumber < frame) {
					next.setParameterAtFrame(frame);
				} else {
					// linear interpolation between this keyframe and the next one
					float changeInValue = super.getValueAtKeyframe().getValue()-((FloatKeyframe)next).getValueAtKeyframe().getValue();
					float length = next.frameNumber - frameNumber;
					// Keyframes holding 10 at frame 0 and 20 at frame 4, at frame 1: change -10,
					// length 4, 10 - (-10)/4*1 = 12.5.
					float valueAtFrame = super.getValueAtKeyframe().getValue()-(changeInValue)/length*(frame-frameNumber);
					super.getParameter().setValue(valueAtFrame);
				}
			}
		}
	}
	
	void updateValueOnKeyframe() {
		// Stores the parameter's current value into this keyframe's own value.
		super.getValueAtKeyframe().setValue(super.getParameter().getValue());
		
	}

}
