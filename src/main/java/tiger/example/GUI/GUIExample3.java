/*
 * Loads the .obj scene named by the first argument and renders it with the Phong2 shaders into
 * texture1 through fbo1. A Saq pass then draws texture1 in a 512×512 window. Three FloatParameters
 * (darkness, specularExp and ambientLight) are added to pass1's GLSL parameters. Each gets a
 * titled ComponentGroup inside one Light tab. Darkness and ambientLight get both a spinner and a
 * slider bound to the same parameter, so either control changes the one value pass1 holds. The
 * examiner viewer becomes the window's controller, and start() runs last.
 */
package tiger.example.GUI;

import java.awt.MouseInfo;
import java.io.InputStream;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.swing.UIManager;

import mesh.loaders.ObjLoader;

import scene.Scene;

import tiger.core.Effect;
import tiger.core.FloatArrayParameter;
import tiger.core.FloatParameter;
import tiger.core.FrameBuffer;
import tiger.core.Pass;
import tiger.core.RenderState;
import tiger.core.Texture;
import tiger.core.Texture2D;
import tiger.core.Window;
import tiger.ui.ComponentGroup;
import tiger.ui.DraggableTab;
import tiger.ui.FloatSlider;
import tiger.ui.NumberSpinner;
import tiger.ui.TigerExaminerViewer;
import tiger.util.saq.Saq;

public class GUIExample3 {

  public static void main(String[] args) {

    // A failed look-and-feel change is only reported on stderr, and startup continues.
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception ex) {
      System.err.println("The atempt to set system Look&Feel failed. Continuing with default.");
    }

    // Without a path argument the program exits with status 1 before anything is loaded.
    if (args.length == 0) {
      System.out.println("Error: One argument with path to .obj file is needed.");
      System.exit(1);
    }

    ObjLoader loader = new ObjLoader();
    Scene scene = loader.loadFile(args[0]);

    // Creat one pass effect
    FrameBuffer.depthBufferType = GL2.GL_DEPTH_COMPONENT;
    // depthBufferType, set just above, is static and therefore also governs fbo1, which is built
    // next.
    Texture2D texture1 = new Texture2D(GL.GL_RGBA8, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE);
    // texture1 is fbo1's color target and is passed on to the Saq pass and the effect, linking
    // pass1's output to pass2's input.
    FrameBuffer fbo1 = new FrameBuffer(true, new Texture[]{texture1});

    RenderState rs = new RenderState();
    rs.clearBuffers(true);
    FloatArrayParameter background = new FloatArrayParameter("background",
                                                             new float[]{0, 0, 0, 1});
    rs.setClearColor(background);
    rs.enable(GL.GL_DEPTH_TEST);
    InputStream vertexStream = ClassLoader.getSystemResourceAsStream(
        "tiger/example/GUI/GUIExamplePhong2.vert");
    InputStream fragmentStream = ClassLoader.getSystemResourceAsStream(
        "tiger/example/GUI/GUIExamplePhong2.frag");
    Pass pass1 = new Pass(vertexStream, fragmentStream);
    pass1.scene = scene;
    pass1.renderState = rs;
    pass1.setTarget(fbo1);

    // A new RenderState keeps pass1's clearing and depth test away from pass2, while pass1 keeps
    // the earlier object.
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
    FloatParameter darkness = new FloatParameter("darkness", 0.15f);
    FloatParameter specularExp = new FloatParameter("specularExp", 128f);
    FloatParameter ambientLight = new FloatParameter("ambientLight", 0.20f);
    // These parameters go into pass1's GLSL parameter list under the names given to their
    // constructors.
    pass1.glslVaryingParameters.add(darkness);
    pass1.glslVaryingParameters.add(specularExp);
    pass1.glslVaryingParameters.add(ambientLight);

    // One group per parameter gives each control set its own title inside the tab.
    ComponentGroup darknessGroup = new ComponentGroup("Darkness");
    ComponentGroup specularGroup = new ComponentGroup("Specular");
    ComponentGroup ambientGroup = new ComponentGroup("Ambient Light");
    NumberSpinner darknessSpinner = new NumberSpinner(darkness, false, 0, 1, 0.01f);
    // specularExp's spinner uses 0, 180 and 1 where the others use 0, 1 and 0.01f, in line with
    // its default of 128.
    NumberSpinner specularExpSpinner = new NumberSpinner(specularExp, false, 0, 180, 1);
    NumberSpinner ambientLightSpinner = new NumberSpinner(ambientLight, false, 0, 1, 0.01f);
    DraggableTab lightTab = new DraggableTab("Light");
    darknessGroup.add(darknessSpinner);
    specularGroup.add(specularExpSpinner);
    ambientGroup.add(ambientLightSpinner);
    // Only darkness and ambientLight get sliders. Each slider shares its parameter object with the
    // spinner in the same group.
    FloatSlider darknessSlider = new FloatSlider(darkness, false, 0, 0, 1);
    FloatSlider ambientSlider = new FloatSlider(ambientLight, false, 0, 0, 1);
    darknessGroup.add(darknessSlider);
    ambientGroup.add(ambientSlider);
    // Groups go into the tab in call order, so ambient comes before specular.
    lightTab.add(darknessGroup);
    lightTab.add(ambientGroup);
    lightTab.add(specularGroup);
    w.addVerticalTab(lightTab);


    // Both flags are set before start(), the last call of main.
    w.runFastAsPosible = true;
    w.printFps = true;
    w.start();
  }

}
