package tiger.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.io.InputStream;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLCanvas;

import org.junit.jupiter.api.Test;

import mesh.loaders.ObjLoader;
import scene.Scene;
import tiger.ui.TigerExaminerViewer;
import tiger.util.saq.Saq;

class RenderingTest {
    static final int SIZE = 64;
    static final int CENTRE = SIZE * SIZE / 2 + SIZE / 2;
    Scene cube = new ObjLoader().loadFile("models/cube.obj");
    FloatArrayParameter background = new FloatArrayParameter("background", new float[]{0.2f, 0.4f, 0.6f, 1});
    FloatParameter darkness = new FloatParameter("darkness", 0.15f);

    static InputStream resource(String name) {
        return ClassLoader.getSystemResourceAsStream("tiger/example/GUI/" + name);
    }

    Effect effect(Texture2D texture1, Pass pass2) {
        return TwoPassEffect.build(cube, "GUIExamplePhong2", background, texture1, pass2,
                darkness, new FloatParameter("specularExp", 128), new FloatParameter("ambientLight", 0.2f));
    }

    /**
     * An offscreen drawable that shows the effect through a viewer framing the cube.
     */
    GLAutoDrawable show(Effect effect) {
        TigerExaminerViewer viewer = new TigerExaminerViewer(3);
        viewer.attach(new GLCanvas(), cube);
        return Offscreen.drawable(SIZE, new GLEventListener() {
            public void init(GLAutoDrawable drawable) {
                effect.init(drawable);
            }

            public void display(GLAutoDrawable drawable) {
                viewer.loadCamera(drawable.getGL());
                effect.display(drawable);
            }

            public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
                effect.reshape(drawable, x, y, width, height);
            }

            public void dispose(GLAutoDrawable drawable) {
            }
        });
    }

    @Test
    void twoPassEffectShowsTheLitModelOnTheBackground() throws Exception {
        Texture2D texture1 = new Texture2D(32856, 6408, 5121);
        GLAutoDrawable drawable = show(effect(texture1, new Saq(texture1)));
        int[] pixels = Offscreen.pixels(drawable);
        assertEquals(0x336699, pixels[0]);
        int lit = pixels[CENTRE];
        assertTrue((lit >> 16) > 0x80, Integer.toHexString(lit));
        background.getValueAtPosition(0).setValue(1);
        assertEquals(0xff6699, Offscreen.pixels(drawable)[0]);
        darkness.setValue(0.5f);
        assertNotEquals(lit, Offscreen.pixels(drawable)[CENTRE]);
        drawable.destroy();
    }

    @Test
    void convolutionWithTheIdentityKernelKeepsThePicture() throws Exception {
        Texture2D texture1 = new Texture2D(32856, 6408, 5121);
        GLAutoDrawable drawable = show(effect(texture1, new Saq(texture1)));
        int[] plain = Offscreen.pixels(drawable);
        drawable.destroy();

        Mat3fParameter matrix = new Mat3fParameter();
        matrix.setName("convolutionMatrix");
        matrix.set(1, 1, 1);
        texture1 = new Texture2D(32856, 6408, 5121);
        Pass pass2 = new Saq(resource("convolution.frag"), texture1);
        pass2.glslVaryingParameters.add(matrix);
        drawable = show(effect(texture1, pass2));
        assertArrayEquals(plain, Offscreen.pixels(drawable));
        // The right neighbour alone: the picture moves one pixel to the left.
        matrix.set(1, 1, 0);
        matrix.set(1, 2, 1);
        int[] shifted = Offscreen.pixels(drawable);
        for (int x = 0; x + 1 < SIZE; x++) {
            assertEquals(plain[CENTRE - SIZE / 2 + x + 1], shifted[CENTRE - SIZE / 2 + x]);
        }
        drawable.destroy();
    }

    @Test
    void glWindowDrawsTheModelThroughItsPass() throws Exception {
        GLWindow window = new GLWindow(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
        window.setScene(cube);
        RenderState rs = new RenderState();
        rs.clearBuffers(true);
        rs.setClearColor(background);
        rs.enable(2929);
        Pass pass = new Pass(resource("GUIExamplePhong1.vert"), resource("GUIExamplePhong1.frag"));
        pass.renderState = rs;
        window.setEffect(pass);
        window.glPanel.setPreferredSize(new Dimension(SIZE, SIZE));
        window.pack();
        window.setVisible(true);
        int[] pixels = Offscreen.pixels(window.glPanel);
        assertEquals(0x336699, pixels[0]);
        int lit = pixels[CENTRE];
        assertTrue((lit >> 16) > 0x80, Integer.toHexString(lit));
        window.dispose();
    }
}
