/*
 * Creates a RotfKeyframe that records the rotation parameter's current value at the given frame.
 */
package tiger.ui;

import tiger.core.RotfParameter;

public class RotfKeyframeFactory implements KeyframeFactory<RotfParameter> {

	@Override
	public TigerParameterKeyframe getKeyFrameForParameter(RotfParameter parameter, int frameNumber) {
		return new RotfKeyframe(parameter, frameNumber);
	}

}
