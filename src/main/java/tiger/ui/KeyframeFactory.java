/*
 * Creates a keyframe at a frame for a parameter of type T.
 */
package tiger.ui;

public interface KeyframeFactory<T> {
	public TigerParameterKeyframe getKeyFrameForParameter(T parameter, int frameNumber);
	
}
