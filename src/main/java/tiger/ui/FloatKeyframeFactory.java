/*
 * Creates a FloatKeyframe whose keyframe value is a new FloatParameter set to the parameter's
 * current value.
 */
package tiger.ui;

import tiger.core.FloatParameter;

public class FloatKeyframeFactory implements KeyframeFactory<FloatParameter> {

	@Override
	public FloatKeyframe getKeyFrameForParameter(FloatParameter p, int frame) {
		return new FloatKeyframe(p, new FloatParameter(p.name+"AtFrame"+frame, p.getValue()), frame);
	}

}
