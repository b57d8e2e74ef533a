/*
 * Exercises the parameter classes: change notification in arrays and groups, vector arithmetic,
 * rotation order, and what a pass uploads for a windowed float array. The upload check compiles a
 * one-line shader pair, adds the parameter to the pass, draws a single offscreen pixel and reads
 * the uniform back from the program.
 */
package tiger.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

import org.junit.jupiter.api.Test;

import gleem.linalg.Vecf;

class ParameterTest {

    @Test
    void arrayReannouncesAnElementChangeAsItself() {
        FloatArrayParameter background = new FloatArrayParameter("background", new float[]{0, 0, 0, 1});
        List<Object> sources = new ArrayList<>();
        // The listener records the source of each event it hears.
        background.addChangeListener(e -> sources.add(e.getSource()));
        background.getValueAtPosition(2).setValue(0.5f);
        // Setting the element through the array must produce exactly one event, whose source is
        // the array, not the element.
        assertEquals(List.of(background), sources);
    }

    @Test
    void groupRunsItsActionOncePerMemberChange() {
        FloatParameter a = new FloatParameter("a", 0.5f);
        FloatParameter b = new FloatParameter("b", 0.5f);
        List<GlslProgramParameter> sources = new ArrayList<>();
        // Keeps the two members summing to 1; the write to the other member must not re-enter.
        ParameterGroup group = new ParameterGroup((source, members) -> {
            sources.add(source);
            for (GlslProgramParameter member : members) {
                if (member != source) {
                    ((FloatParameter) member).setValue(1 - ((FloatParameter) source).getValue());
                }
            }
        });
        group.addParameter(a);
        group.addParameter(b);
        // Setting a runs the action once with a as the source. The action sets b to 0.7, and that
        // write must not come back as a second run.
        a.setValue(0.3f);
        assertEquals(0.7f, b.getValue(), 1e-6);
        b.setValue(0.1f);
        assertEquals(0.9f, a.getValue(), 1e-6);
        // Exactly two runs, one for each outside write, in order.
        assertEquals(List.of(a, b), sources);
    }

    @Test
    void vec4fArithmetic() {
        Vec4fParameter a = new Vec4fParameter(1, 2, 2, 4);
        Vec4fParameter b = new Vec4fParameter(1, 1, 1, 1);
        // The length is sqrt(1 + 4 + 4 + 16) = 5, and the dot product with all ones is the sum 1 +
        // 2 + 2 + 4 = 9.
        assertEquals(5, a.lengthOfVector(), 1e-6);
        assertEquals(9, a.dot(b), 1e-6);
        assertEquals("(2.0, 3.0, 3.0, 5.0)", a.plus(b).toString());
        assertEquals("(0.0, 1.0, 1.0, 3.0)", a.minus(b).toString());
        assertEquals("(2.0, 4.0, 4.0, 8.0)", a.times(2).toString());
        // plus, minus and times returned new vectors, so a is unchanged.
        assertEquals("(1.0, 2.0, 2.0, 4.0)", a.toString());
        // With all three arguments a, the result is a minus a, the zero vector, and normalizing it
        // must still print zeros.
        a.addScaled(a, -1, a);
        a.normalize();
        assertEquals("(0.0, 0.0, 0.0, 0.0)", a.toString());
        // toVecf converts to gleem's vector type and keeps the component order.
        Vecf v = b.toVecf();
        assertEquals(1, v.get(2), 1e-6);
    }

    private static void assertVector(float x, float y, float z, Vec3fParameter v) {
        assertEquals(x, v.x(), 1e-5);
        assertEquals(y, v.y(), 1e-5);
        assertEquals(z, v.z(), 1e-5);
    }

    @Test
    void rotations() {
        float quarterTurn = (float) Math.PI / 2;
        // These are quarter turns: the one about Z takes X to Y, as the first assertion checks.
        RotfParameter aboutZ = new RotfParameter(Vec3fParameter.Z_AXIS, quarterTurn);
        RotfParameter aboutX = new RotfParameter(Vec3fParameter.X_AXIS, quarterTurn);
        assertVector(0, 1, 0, aboutZ.rotateVector(Vec3fParameter.X_AXIS));
        // times applies its argument first.
        assertVector(0, 0, 1, aboutZ.times(aboutX).rotateVector(Vec3fParameter.Y_AXIS));
        // In the other order, Y goes through aboutZ to -X, which aboutX leaves alone.
        assertVector(-1, 0, 0, aboutX.times(aboutZ).rotateVector(Vec3fParameter.Y_AXIS));
    }

    static InputStream source(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The vec3 uniform w after a pass uploads the parameter.
     */
    static float[] uploaded(GlslProgramParameter parameter) throws Exception {
        // The fragment shader writes w into its output, so the uniform stays active and has a
        // location to read back.
        Pass pass = new Pass(source("void main() { gl_Position = gl_Vertex; }"),
                source("uniform vec3 w;\nvoid main() { gl_FragColor = vec4(w, 1.0); }"));
        // The pass uploads its varying parameters, so each parameter tested here is named w to
        // land in the shader's uniform.
        pass.glslVaryingParameters.add(parameter);
        float[] values = new float[3];
        GLAutoDrawable drawable = Offscreen.drawable(1, new GLEventListener() {
            public void init(GLAutoDrawable drawable) {
                pass.init(drawable);
            }

            public void display(GLAutoDrawable drawable) {
                pass.display(drawable);
                GL2 gl = drawable.getGL().getGL2();
                // The uniform is read inside display, while the context is current and right after
                // the pass has set it.
                gl.glGetUniformfv(pass.program, gl.glGetUniformLocation(pass.program, "w"), values, 0);
            }

            public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
            }

            public void dispose(GLAutoDrawable drawable) {
            }
        });
        // This call only drives one display; the returned pixels are not needed.
        Offscreen.pixels(drawable);
        drawable.destroy();
        return values;
    }

    @Test
    void copiesOfAWindowedArrayUploadItsWindow() throws Exception {
        // Six values, of which elements 2, 3 and 4 are uploaded.
        FloatArrayParameter windowed = new FloatArrayParameter("w", new float[]{0, 1, 2, 3, 4, 5}, 2, 3);
        FloatArrayParameter sameSize = new FloatArrayParameter("w", new float[6]);
        // Copies into an array of the same length as the source.
        sameSize.setValue(windowed);
        FloatArrayParameter otherSize = new FloatArrayParameter("w");
        // otherSize starts with no values of its own, so the copy must bring both the data and the
        // window.
        otherSize.setValue(windowed);
        for (GlslProgramParameter copy : List.of(windowed.clone(), sameSize, otherSize)) {
            // Each copy must upload just the window, 2, 3 and 4, into the vec3.
            assertArrayEquals(new float[]{2, 3, 4}, uploaded(copy));
        }
    }
}
