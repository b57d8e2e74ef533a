/*
 * Integer counterpart of the float array parameter: a backing array of IntParameter elements, from
 * which length values starting at offset are uploaded as one integer uniform. It attaches no
 * listeners to its elements, and every setValue overload replaces the backing array rather than
 * updating elements.
 */
package tiger.core;

import javax.media.opengl.GL;

public class IntArrayParameter extends GlslProgramParameter {
    IntParameter[] value;
    private int length;
    private int offset = 0;

    public IntArrayParameter(String name, int[] value) {
        super(name);
        this.value = new IntParameter[value.length];
        for (int i = 0; i < value.length; i++) {
            this.value[i] = new IntParameter(name + i, value[i]);
        }
        // This constructor uploads the whole array from offset 0.
        length = value.length;
    }

    public IntArrayParameter(String name, int[] value, int offset, int length) {
        super(name);
        this.value = new IntParameter[value.length];
        for (int i = 0; i < value.length; i++) {
            this.value[i] = new IntParameter(name + i, value[i]);
        }
        this.offset = offset;
        this.length = length;
    }

    @Override
    protected void initValue(GL gl, int location) {
        // Lengths 1 to 4 map to glUniform1i through glUniform4i, so offset 1 with length 3 sends
        // value[1], value[2] and value[3]. Other lengths upload nothing.
        switch (length) {
            case 1:
                gl.getGL2().glUniform1i(location, value[offset].getValue());
                break;
            case 2:
                gl.getGL2().glUniform2i(location, value[offset].getValue(), value[offset + 1].getValue());
                break;
            case 3:
                gl.getGL2().glUniform3i(location, value[offset].getValue(), value[offset + 1].getValue(), value[offset + 2].getValue());
                break;
            case 4:
                gl.getGL2().glUniform4i(location, value[offset].getValue(), value[offset + 1].getValue(), value[offset + 2].getValue(), value[offset + 3].getValue());
                break;
            default:
                break;
        }
    }

    public void setValue(int[] value) {
        this.value = new IntParameter[value.length];
        for (int i = 0; i < value.length; i++) {
            this.value[i] = new IntParameter(name + i, value[i]);
        }
        // Offset is kept as it was, so offset + length must still fit the new array before
        // initValue runs.
        length = value.length;
    }

    public void setValue(int[] value, int offset, int length) {
        this.value = new IntParameter[value.length];
        for (int i = 0; i < value.length; i++) {        	
            this.value[i] = new IntParameter(name + i, value[i]);
        }
        this.offset = offset;
        this.length = length;
    }
    
    public void setValue(IntArrayParameter parameter) {
    	// Shares the source's element array, so later changes to those elements show in both
    	// parameters.
    	value = parameter.value;
        offset = parameter.offset;
        length = parameter.length;
    }
    
    public int getLength() {
    	return length;
    }
    
    public void setLength(int length) {
    	// Clamped to 1..4 as in the float version.
    	length = Math.max(1, Math.min(4, length));
    	this.length = length;
    }
    
    public int getOffset() {
    	return offset;
    }
    
    public void setOffset(int offset) {
    	this.offset = offset;
    }    
    
    public IntParameter getValue(int position) {
    	return value[position];
    }
    
    @Override
    public GlslProgramParameter clone() {
    	// Copies the values into fresh elements, so the clone is independent of this one.
    	int[] cloneValues = new int[value.length];
    	for (int i = 0; i < value.length; i++) {
    		cloneValues[i] = value[i].getValue();
    	}
        return new IntArrayParameter(name, cloneValues, offset, length);
    }
    
}
