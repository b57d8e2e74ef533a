/*
 * Stores the matrix elements in the flat array inherited from FloatArrayParameter; set maps a row
 * and column into that array, and initValue uploads the whole array at once.
 */
package tiger.core;

import javax.media.opengl.GL;

/**
 * A float matrix kept in row-major order, one FloatParameter per element, and uploaded as a
 * square mat2, mat3 or mat4 uniform.
 */
public class MatfParameter extends FloatArrayParameter {
    private int nRow;
    private int nCol;

    public MatfParameter(int nRow, int nCol) {
        super("", new float[nRow * nCol]);
        this.nRow = nRow;
        this.nCol = nCol;
    }

    public int nRow() {
        return nRow;
    }

    public int nCol() {
        return nCol;
    }

    public void set(int row, int col, float value) {
        // Row-major index: row 1, column 2 of a 3x3 matrix is element 1 * 3 + 2 = 5.
        getValueAtPosition(row * nCol + col).setValue(value);
    }

    @Override
    protected void initValue(GL gl, int location) {
        // GLSL matrices are column-major, so the row-major values go up transposed.
        float[] values = getValueAsFloatArray();
        // The upload size is chosen by nRow alone, and any row count other than 2, 3 or 4 uploads
        // nothing.
        switch (nRow) {
            case 2:
                gl.getGL2().glUniformMatrix2fv(location, 1, true, values, 0);
                break;
            case 3:
                gl.getGL2().glUniformMatrix3fv(location, 1, true, values, 0);
                break;
            case 4:
                gl.getGL2().glUniformMatrix4fv(location, 1, true, values, 0);
                break;
            default:
                break;
        }
    }
}
