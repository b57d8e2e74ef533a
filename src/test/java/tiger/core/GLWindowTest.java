/*
 * Renders the cube model in a real GLWindow through a Phong pass and reads back its panel. The
 * test checks that the clear colour fills the corner and that the model is lit in the middle. The
 * model and the shaders are loaded from files and resources, so both must be on the path, along
 * with a working GL2 profile.
 */
package tiger.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.io.InputStream;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;

import org.junit.jupiter.api.Test;

import mesh.loaders.ObjLoader;
import scene.Scene;

class GLWindowTest {
    static final int SIZE = 64;
    /**
     * This is the index of the pixel in the middle row and column of a 64 by 64 read: 32 * 64 + 32
     * = 2080.
     */
    static final int CENTRE = SIZE * SIZE / 2 + SIZE / 2;
    Scene cube = new ObjLoader().loadFile("models/cube.obj");
    FloatArrayParameter background = new FloatArrayParameter("background", new float[]{0.2f, 0.4f, 0.6f, 1});

    static InputStream resource(String name) {
        return ClassLoader.getSystemResourceAsStream("tiger/example/GUI/" + name);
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
        // The clear colour (0.2, 0.4, 0.6) becomes the bytes 51, 102 and 153, which is 0x336699.
        assertEquals(0x336699, pixels[0]);
        int lit = pixels[CENTRE];
        // Only the red channel is checked, which must be above half intensity.
        assertTrue((lit >> 16) > 0x80, Integer.toHexString(lit));
        window.dispose();
    }
}
