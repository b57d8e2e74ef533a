/*
 * Represents one keyframe of an animated parameter. It holds the parameter, the frame number it
 * sits at, an optional value and links to the previous and next keyframes, so keyframes form a
 * doubly linked chain. The links change only through the setters, and isFirst and isLast read
 * them. Subclasses define how the parameter is applied at a frame and how the stored value is
 * refreshed.
 */
package tiger.ui;

/**
 * <p> Title: TigerParameterKeyframe </p>
 * <p> Description: Class that will represent a keyframed value </p>
 */

public abstract class TigerParameterKeyframe<PARAMETER>
{
    private PARAMETER parameter;
    int frameNumber;
    private PARAMETER valueAtKeyframe;
    /**
     * Raw-typed links, so a chain can hold keyframes of other parameter types without a compile
     * error.
     */
    TigerParameterKeyframe previous;
    TigerParameterKeyframe next;
    
    /**
     * Creates a keyframe for the given parameter at the given frame,
     * without a value at the keyframe.
     */
    public TigerParameterKeyframe(PARAMETER parameter, int frameNumber)
    {
        this.parameter = parameter;
        this.frameNumber = frameNumber;
        
    }
    /**
     * Sets the stored value directly, unlike the two-argument constructor, which leaves it null.
     */
    public TigerParameterKeyframe(PARAMETER parameter, PARAMETER valueAtKeyframe, int frameNumber)
    {
        this.parameter = parameter;
        this.valueAtKeyframe = valueAtKeyframe;
        this.frameNumber = frameNumber;
        
    }
    
	public PARAMETER getParameter() {
		return parameter;
	}
	
	public PARAMETER getValueAtKeyframe() {
		return valueAtKeyframe;
	}
	
    public TigerParameterKeyframe getPrevious() {
		return previous;
	}
	
	public TigerParameterKeyframe getNext() {
		return next;
	}
    
	public int getFrameNumber() {
		return frameNumber;
	}
	
	public void setValueAtKeyframe(PARAMETER valueAtKeyframe) {
		this.valueAtKeyframe = valueAtKeyframe;
	}
	public void setPrevious(TigerParameterKeyframe previous) {
		this.previous = previous;
	}
	public void setNext(TigerParameterKeyframe next) {
		this.next = next;
	}
	public void setFrameNumber(int frameNumber) {
		this.frameNumber = frameNumber;
	}
	
	boolean hasNext() { return next != null; }
	
	boolean isFirst() { return previous == null; }
	/**
	 * A keyframe with no neighbours is both first and last.
	 */
	boolean isLast() { return ! hasNext(); }
	
	/**
	 * Implemented by subclasses to set the parameter for the given frame.
	 */
	abstract void setParameterAtFrame(int frame);
	
	abstract void updateValueOnKeyframe();
	

	
}
