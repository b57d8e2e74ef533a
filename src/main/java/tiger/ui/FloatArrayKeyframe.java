/*
 * Keyframes a float-array parameter by keeping one FloatKeyframe per array position and forwarding
 * every keyframe operation to them. The constructors build the per-position keyframes either from
 * the parameter's current values or from a second array that holds the keyframe values. setNext
 * and setPrevious link position i here to position i of the neighbouring FloatArrayKeyframe, so
 * each position interpolates along its own chain.
 */
package tiger.ui;

import tiger.core.FloatArrayParameter;

public class FloatArrayKeyframe extends TigerParameterKeyframe<FloatArrayParameter> {
	
	FloatKeyframe[] floatKeyframes;
	
	public FloatArrayKeyframe(FloatArrayParameter parameter, int frameNumber) {
		super(parameter, frameNumber);
		floatKeyframes = new FloatKeyframe[parameter.getLength()];
		for(int i = 0; i < parameter.getLength(); i++) {
			// Each FloatKeyframe takes its own snapshot of its position's current value.
			floatKeyframes[i] = new FloatKeyframe(parameter.getValueAtPosition(i), frameNumber);
		}
	}

	public FloatArrayKeyframe(FloatArrayParameter parameter,
			FloatArrayParameter valueAtFrame, int frameNumber) {
		super(parameter, valueAtFrame, frameNumber);
		floatKeyframes = new FloatKeyframe[parameter.getLength()];
		for(int i = 0; i < parameter.getLength(); i++) {
			floatKeyframes[i] = new FloatKeyframe(parameter.getValueAtPosition(i),
					valueAtFrame.getValueAtPosition(i), frameNumber);
		}
	}

	@Override
	void setParameterAtFrame(int frame) {
		for(FloatKeyframe floatKeyframe : floatKeyframes) {
			floatKeyframe.setParameterAtFrame(frame);
		}
	}

	@Override
	void updateValueOnKeyframe() {
		for(FloatKeyframe floatKeyframe : floatKeyframes) {
			floatKeyframe.updateValueOnKeyframe();
		}
		
	}
	
	public void setNext(TigerParameterKeyframe next) {
		super.setNext(next);
		for(int i = 0; i < floatKeyframes.length; i++) {
			// A neighbour must be a FloatArrayKeyframe with at least as many positions, or the
			// cast or index throws; null clears the link on every position.
			floatKeyframes[i].setNext(next==null?null:((FloatArrayKeyframe)next).floatKeyframes[i]);
		}
	}
	
	public void setPrevious(TigerParameterKeyframe previous) {
		super.setPrevious(previous);
		for(int i = 0; i < floatKeyframes.length; i++) {
			floatKeyframes[i].setPrevious(previous==null?null:((FloatArrayKeyframe)previous).floatKeyframes[i]);
		}
	}

}
