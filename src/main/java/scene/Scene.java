/*
 * Holds a model's triangle data both as the arrays it was built with and as direct buffers for
 * drawing, and works out the bounds once in the constructor. draw hands the buffers to GL's
 * client-side vertex arrays, while center and radius are left for whatever frames the camera.
 */
package scene;

import java.nio.FloatBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

import com.jogamp.common.nio.Buffers;

/**
 * One loaded model: its triangles as flat arrays, three vertices a triangle, and the bounds that
 * a camera frames.
 */
public class Scene {
    /**
     * x, y and z of each triangle vertex.
     */
    public final float[] positions;
    /**
     * The normal of each triangle vertex.
     */
    public final float[] normals;
    /**
     * The centre of the bounding box and the largest distance from it to a vertex.
     */
    public final float[] center = new float[3];
    public float radius;

    private FloatBuffer positionBuffer, normalBuffer;

    public Scene(float[] positions, float[] normals) {
        this.positions = positions;
        this.normals = normals;
        // Client-side vertex arrays must be direct buffers.
        positionBuffer = Buffers.newDirectFloatBuffer(positions);
        normalBuffer = Buffers.newDirectFloatBuffer(normals);
        // center[axis] is the midpoint of the extent on that axis: x running from -2 to 4 gives 1.
        // With no positions the loop is skipped and center stays (0, 0, 0).
        for (int axis = 0; axis < 3 && positions.length > 0; axis++) {
            float min = Float.POSITIVE_INFINITY, max = Float.NEGATIVE_INFINITY;
            for (int i = axis; i < positions.length; i += 3) {
                min = Math.min(min, positions[i]);
                max = Math.max(max, positions[i]);
            }
            center[axis] = (min + max) / 2;
        }
        // radius starts at 0 and keeps the largest distance from center to any vertex, so it stays
        // 0 when there are no positions.
        for (int i = 0; i < positions.length; i += 3) {
            float dx = positions[i] - center[0], dy = positions[i + 1] - center[1], dz = positions[i + 2] - center[2];
            radius = Math.max(radius, (float) Math.sqrt(dx * dx + dy * dy + dz * dz));
        }
    }

    /**
     * Draws the triangles into the current GL context. The program in use receives them as
     * gl_Vertex and gl_Normal.
     */
    public void draw(GL2 gl) {
        gl.glEnableClientState(GL2.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL2.GL_NORMAL_ARRAY);
        // Stride 0 means tightly packed data: three floats for each position and three for each
        // normal.
        gl.glVertexPointer(3, GL.GL_FLOAT, 0, positionBuffer);
        gl.glNormalPointer(GL.GL_FLOAT, 0, normalBuffer);
        // One vertex for every three floats, taken three vertices to a triangle.
        gl.glDrawArrays(GL.GL_TRIANGLES, 0, positions.length / 3);
        // Disabling the arrays again keeps later draws in the same context from reading these
        // buffers.
        gl.glDisableClientState(GL2.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL2.GL_NORMAL_ARRAY);
    }
}
