/*
 * Holds a shader uniform of up to four floats as a backing array of FloatParameter elements; only
 * a window of length elements starting at offset is uploaded. Every element carries one shared
 * listener that re-fires its changes to this parameter's own listeners, with the array parameter
 * as the event source. The setValue overloads either update elements in place or rebuild the
 * backing array. clone copies the backing values into new elements.
 */
package tiger.core;

import javax.media.opengl.GL;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FloatArrayParameter extends GlslProgramParameter {
    /**
     * Backing elements, each named after the parameter plus its index, so name "c" gives "c0",
     * "c1" and so on; the array may be longer than the uploaded window.
     */
    FloatParameter[] value;
    /**
     * Count of elements uploaded from offset; initValue acts only when it is 1 to 4.
     */
    private int length;
    private int offset = 0;

    public FloatArrayParameter() {
        // Default is a window of four zeros at offset 0.
        this("", new float[]{0, 0, 0, 0}, 0 , 4);
    }

    public FloatArrayParameter(String name) {
        this(name, new float[]{0, 0, 0, 0}, 0, 4);
    }
    
    public FloatArrayParameter(int length) {
    	this("", new float[length], 0, length);
    }
    
    public FloatArrayParameter(String name, int length) {
    	this(name, new float[length], 0, length);    	
    }

    public FloatArrayParameter(String name, float[] value) {
        this(name, value, 0, value.length);
    }

    public FloatArrayParameter(String name, float[] value, int offset, int length) {
        super(name);
        this.length = length;
        // One listener object is shared by all elements, so a change to any element reaches this
        // parameter's listeners.
        this.value = new FloatParameter[value.length];
        ValueChangeListener changeListener = new ValueChangeListener();
        for (int i = 0; i < value.length; i++) {
            this.value[i] = new FloatParameter(name + i, value[i]);
            this.value[i].addChangeListener(changeListener);
        }
        this.offset = offset;
    }

    @Override
    protected void initValue(GL gl, int location) {
        // Uploads length consecutive elements starting at offset: offset 2 with length 2 sends
        // value[2] and value[3] through glUniform2f. Any other length uploads nothing, and offset
        // + length must not exceed the backing array size.
        switch (length) {
            case 1:
                gl.getGL2().glUniform1f(location, value[offset].getValue());
                break;
            case 2:
                gl.getGL2().glUniform2f(location, value[offset].getValue(), value[offset + 1].getValue());
                break;
            case 3:
                gl.getGL2().glUniform3f(location, value[offset].getValue(), value[offset + 1].getValue(), value[offset + 2].getValue());
                break;
            case 4:
                gl.getGL2().glUniform4f(location, value[offset].getValue(), value[offset + 1].getValue(), value[offset + 2].getValue(), value[offset + 3].getValue());
                break;
            default:
                break;
        }
    }

    public void setValue(float[] value) {
        // Length follows the input size and elements are updated in place, so the input must be no
        // longer than the backing array; offset is left unchanged.
        length = value.length;
        for (int i = 0; i < length; i++) {
            this.value[i].setValue(value[i]);
        }
    }

    public void setValue(float[] value, int offset, int length) {
        // Builds new elements with a fresh forwarding listener; elements returned earlier by
        // getValue or getValueAtPosition are no longer part of this parameter.
        this.value = new FloatParameter[value.length];
        ValueChangeListener changeListener = new ValueChangeListener();
        for (int i = 0; i < value.length; i++) {        	
            this.value[i] = new FloatParameter(name + i, value[i]);
            this.value[i].addChangeListener(changeListener);
        }
        this.offset = offset;
        this.length = length;
    }

    public void setValue(FloatArrayParameter parameter) {
        offset = parameter.offset;
        length = parameter.length;
        // The whole backing array is copied, so offset and length index the same window. With
        // equal backing sizes the elements are updated in place.
        float[] values = parameter.backingValues();
        // When the sizes differ, the backing array is rebuilt through setValue with new elements.
        if (value.length != values.length) {
        	setValue(values, offset, length);
        	return;
        }
        for (int i = 0; i < values.length; i++) {
            value[i].setValue(values[i]);
        }
    }
    
    public int getLength() {
    	return length;
    }
    
    public void setLength(int length) {
    	// Clamped to 1..4, the range initValue uploads, so 7 becomes 4 and 0 becomes 1.
    	length = Math.max(1, Math.min(4, length));
    	this.length = length;
    }
    
    public int getOffset() {
    	return offset;
    }
    
    public void setOffset(int offset) {
    	this.offset = offset;
    }    
    
    public FloatParameter[] getValue() {
        return value;
    }
    
    public FloatParameter getValueAtPosition(int position) {
    	return value[position]; 
    }
    
    public float getValueAtPositionAsFloat(int position) {
    	return value[position].getValue(); 
    }
    
    public float[] getValueAsFloatArray() {
    	// Reads length elements from index 0, not from offset.
    	float[] values = new float[length];
    	for (int i = 0; i < length; i++) {
    		values[i] = getValueAtPositionAsFloat(i);
    	}
    	return values;
    }

    public void setName(String name) {
        this.name = name;
        // Renames only the first length elements.
        for (int i = 0; i < length; i++) {
        	value[i].name = name + i;
        }
    }
    
    @Override
    public GlslProgramParameter clone() {
        // The clone gets its own elements built from the current values, so edits to one do not
        // reach the other.
        return new FloatArrayParameter(name, backingValues(), offset, length);
    }

    private float[] backingValues() {
        // Copies every element, not just the uploaded window.
        float[] values = new float[value.length];
        for (int i = 0; i < value.length; i++) {
            values[i] = value[i].getValue();
        }
        return values;
    }
    
    private class ValueChangeListener implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			// Each forwarded event names the array parameter as its source, not the element that
			// changed.
			for (ChangeListener listener : listeners) {
	        	final ChangeEvent ev = new ChangeEvent(FloatArrayParameter.this);        		
	        	listener.stateChanged(ev);        	
	        }			
		}
    }
}
