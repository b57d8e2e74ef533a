/*
 * Loads the .obj scene named by the first argument and shows it in a 512×512 window through two
 * passes. pass1 renders the scene with the Phong1 shaders into fbo1, whose color target is
 * texture1, and a Saq pass then draws from texture1. An examiner viewer attached to the window
 * canvas acts as its controller. Three DraggableTabs are docked, and only one of them holds a
 * label. All wiring happens before w.start(), the last call.
 */
package tiger.example.GUI;

import java.awt.MouseInfo;
import java.io.InputStream;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.swing.JLabel;
import javax.swing.UIManager;

import mesh.loaders.ObjLoader;

import scene.Scene;

import tiger.core.Effect;
import tiger.core.FloatArrayParameter;
import tiger.core.FrameBuffer;
import tiger.core.Pass;
import tiger.core.RenderState;
import tiger.core.Texture;
import tiger.core.Texture2D;
import tiger.core.Window;
import tiger.ui.DraggableTab;
import tiger.ui.TigerExaminerViewer;
import tiger.util.saq.Saq;

public class GUIExample1 {

  public static void main(String[] args) {

    try {
      // A failed look-and-feel switch is only reported, and the program goes on with the default.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception ex) {
      System.err.println("The atempt to set system Look&Feel failed. Continuing with default.");
    }

    // Without a path there is nothing to load, so the program exits with status 1 before building
    // any pass.
    if (args.length == 0) {
      System.out.println("Error: One argument with path to .obj file is needed.");
      System.exit(1);
    }

    ObjLoader loader = new ObjLoader();
    Scene scene = loader.loadFile(args[0]);

    // Creat one pass effect
    FrameBuffer.depthBufferType = GL2.GL_DEPTH_COMPONENT;
    // depthBufferType, set just above, is a static field, so it holds for every FrameBuffer built
    // after it, including fbo1.
    Texture2D texture1 = new Texture2D(GL.GL_RGBA8, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE);
    // texture1 is fbo1's color target and is also handed to the Saq pass and the effect, so
    // pass1's output becomes pass2's input.
    FrameBuffer fbo1 = new FrameBuffer(true, new Texture[]{texture1});

    RenderState rs = new RenderState();
    rs.clearBuffers(true);
    FloatArrayParameter background = new FloatArrayParameter("background",
                                                             new float[]{0, 0, 0, 1});
    rs.setClearColor(background);
    rs.enable(GL.GL_DEPTH_TEST);
    InputStream vertexStream = ClassLoader.getSystemResourceAsStream(
        "tiger/example/GUI/GUIExamplePhong1.vert");
    InputStream fragmentStream = ClassLoader.getSystemResourceAsStream(
        "tiger/example/GUI/GUIExamplePhong1.frag");
    Pass pass1 = new Pass(vertexStream, fragmentStream);
    pass1.scene = scene;
    pass1.renderState = rs;
    pass1.setTarget(fbo1);

    // A new RenderState keeps pass1's clearing and depth test out of pass2. pass1 keeps its own
    // reference even though the variable is reused.
    rs = new RenderState();
    rs.clearBuffers(false);
    rs.disable(GL.GL_DEPTH_TEST);
    Pass pass2 = new Saq(texture1);
    pass2.renderState = rs;

    Effect effect = new Effect();
    effect.addGLEventListener(pass1);
    effect.addGLEventListener(pass2);
    effect.addTexture(texture1);
    effect.addTarget(fbo1);

    Window w = new Window(scene, 512, 512, true); // Show the window
    w.setEffect(effect);

    TigerExaminerViewer viewer = new TigerExaminerViewer(MouseInfo.getNumberOfButtons());
    System.out.println("Number of Mouse Buttons: " + MouseInfo.getNumberOfButtons());
    viewer.attach(w.canvas, scene);
    w.setControler(viewer);

    // Create components
    DraggableTab firstTab = new DraggableTab("My First Tab");
    DraggableTab secondTab = new DraggableTab("Second Vertical Tab");
    DraggableTab thirdTab = new DraggableTab("Horizontal Tab");
    firstTab.add(new JLabel("Hello world"));
    w.addVerticalTab(secondTab);
    w.addHorizontalTab(thirdTab);
    w.addVerticalTab(firstTab);

    w.runFastAsPosible = true;
    w.printFps = true;
    w.start();
  }

}
