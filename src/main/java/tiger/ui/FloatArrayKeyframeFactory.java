/*
 * Supplies keyframes for array parameters, recording every position's current value at the given
 * frame.
 */
package tiger.ui;

import tiger.core.FloatArrayParameter;

public class FloatArrayKeyframeFactory implements KeyframeFactory<FloatArrayParameter>{

	@Override
	public TigerParameterKeyframe getKeyFrameForParameter(FloatArrayParameter parameter, int frameNumber) {
		return new FloatArrayKeyframe(parameter, frameNumber);
	}

}
