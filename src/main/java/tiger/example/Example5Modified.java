/*
 * Loads a scene from the .obj file named by the first argument and renders it in two passes: a
 * Phong shader pass draws into an off-screen framebuffer whose color attachment is texture1, and a
 * Saq pass then draws from that same texture. Swing tabs are then built around shared parameter
 * objects: darkness feeds the shader, a slider, a spinner and the timeline, and background is the
 * clear color, the color picker's value and a timeline track. A TimeLine with keyframes animates
 * these parameters along with the camera center and orientation. The window is started only after
 * the effect, camera controller, GUI and timeline are all set up.
 */
package tiger.example;

import java.awt.Dimension;
import java.awt.MouseInfo;
import java.io.InputStream;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.swing.JPanel;
import javax.swing.UIManager;

import mesh.loaders.ObjLoader;

import scene.Scene;

import tiger.core.BooleanParameter;
import tiger.core.Effect;
import tiger.core.FloatArrayParameter;
import tiger.core.FloatParameter;
import tiger.core.FrameBuffer;
import tiger.core.IntParameter;
import tiger.core.Pass;
import tiger.core.RenderState;
import tiger.core.Texture;
import tiger.core.Texture2D;
import tiger.core.Vec3fParameter;
import tiger.core.Window;
import tiger.ui.BooleanCheckbox;
import tiger.ui.CameraMover;
import tiger.ui.CameraRotation;
import tiger.ui.CameraTrackball;
import tiger.ui.ColorPicker;
import tiger.ui.ComponentGroup;
import tiger.ui.DraggableTab;
import tiger.ui.FloatArrayKeyframeFactory;
import tiger.ui.FloatKeyframe;
import tiger.ui.FloatKeyframeFactory;
import tiger.ui.FloatSlider;
import tiger.ui.IntSlider;
import tiger.ui.NumberSpinner;
import tiger.ui.RotfKeyframeFactory;
import tiger.ui.TigerExaminerViewer;
import tiger.ui.TimeLine;
import tiger.util.saq.Saq;

public class Example5Modified {

    public static void main(String[] args) {

        // A failed look-and-feel switch is not fatal; Swing keeps its default look.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.err
                    .println("The atempt to set system Look&Feel failed. Continuing with default.");
        }

        // Without an argument the program exits with status 1; only args[0] is read and any
        // further arguments are ignored.
        if (args.length == 0) {
            System.out
                    .println("Error: One argument with path to .obj file is needed.");
            System.exit(1);
        }

        ObjLoader loader = new ObjLoader();

        // load mesh
        Scene scene;
        scene = loader.loadFile(args[0]);

        // Create FBO
        FrameBuffer.depthBufferType = GL2.GL_DEPTH_COMPONENT;
        Texture2D texture1 = new Texture2D(GL.GL_RGBA8, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE);
        // texture1 is the only attachment; the same texture object is later handed to Saq and
        // registered with the effect, linking the two passes.
        FrameBuffer fbo1 = new FrameBuffer(true, new Texture[] { texture1 });

        // setup render state
        RenderState rs = new RenderState();
        // The first pass clears with the background parameter, the same object the ColorPicker and
        // the timeline hold, so all three work on one value.
        rs.clearBuffers(true);
        FloatArrayParameter background = new FloatArrayParameter("background", new float[] { 0, 0, 0, 1 });
        rs.setClearColor(background);
        rs.enable(GL.GL_DEPTH_TEST);

        // setup parameters
        FloatParameter darkness = new FloatParameter("darknes", 0.15f);
        Vec3fParameter lightCol = new Vec3fParameter(1.0f, 1.0f, 1.0f);
        lightCol.setName("lightCol");

        // setup Phong pass
        InputStream vertexStream = ClassLoader.getSystemResourceAsStream("tiger/example/Phong2.vert");
		InputStream fragmentStream = ClassLoader.getSystemResourceAsStream("tiger/example/Phong.frag");
        Pass pass1 = new Pass(vertexStream, fragmentStream);
        pass1.scene = scene;
        pass1.renderState = rs;
        pass1.glslVaryingParameters.add(darkness);
        pass1.glslVaryingParameters.add(lightCol);
        pass1.setTarget(fbo1); // render pass to FBO

        ColorPicker color = new ColorPicker(background);

        // setup Saq pass
        rs = new RenderState();
        rs.clearBuffers(false);
        rs.disable(GL.GL_DEPTH_TEST);
        Pass pass2 = new Saq(texture1);
        pass2.renderState = rs;

        // setup Effect
        Effect effect = new Effect();
        effect.addGLEventListener(pass1);
        effect.addGLEventListener(pass2);
        effect.addTexture(texture1);
        effect.addTarget(fbo1);
        // create window
        Window w = new Window(scene, 512, 512, true);
        w.setEffect(effect);

        // attach camera controler
        TigerExaminerViewer viewer = new TigerExaminerViewer(MouseInfo.getNumberOfButtons());
        System.out.println("Number of Mouse Buttons: " + MouseInfo.getNumberOfButtons());
        viewer.attach(w.canvas, scene);
        w.setControler(viewer);
        
        // ADD GUI ELEMENTS

        // Camera Trackball
        CameraTrackball camera = new CameraTrackball(viewer);
        CameraMover cm = new CameraMover(viewer);
        CameraRotation cr = new CameraRotation(viewer);
        ComponentGroup CamGroup = new ComponentGroup("Camera Trackball");
        CamGroup.add(camera);
        ComponentGroup CamGroup2 = new ComponentGroup("Camera Mover");
        CamGroup2.add(cm);
        ComponentGroup CamGroup3 = new ComponentGroup("Camera Rotation");
        CamGroup3.add(cr);
        ComponentGroup CamGroup4 = new ComponentGroup("Camera Input");
        CamGroup4.add(cm.getCameraInput());
        DraggableTab tabCam = new DraggableTab("Camera Control");
        tabCam.add(CamGroup);
        tabCam.add(CamGroup2);
        tabCam.add(CamGroup4);
        tabCam.add(CamGroup3);
        w.GUI.addVerticalTab(tabCam);

        //FLOATSLIDER
        FloatSlider darknesSlider = new FloatSlider(darkness,false,0,0,1);
        ComponentGroup DarkGroup = new ComponentGroup("FloatSlider");
        DarkGroup.add(darknesSlider);
        
        //INTSLIDER
        IntSlider intSlider = new IntSlider(new IntParameter("IntParam", 0), 0, 0, 255);
        ComponentGroup intGroup = new ComponentGroup("IntSlider");
        intGroup.add(intSlider);
        
        DraggableTab tab1 = new DraggableTab("Darkness - Slider");
        tab1.add(DarkGroup);
        tab1.add(intGroup);
        w.GUI.addVerticalTab(tab1);
        
        
        //BooleanCheckBox
        DraggableTab tabExample = new DraggableTab("Z\u00e1lo\u017eka");
        ComponentGroup exampleGroup = new ComponentGroup("BooleanCheckbox");
        exampleGroup.setMaximumSize(new Dimension(125, 50));
        // The checkbox is bound to a new, unnamed BooleanParameter that starts true and is not
        // referenced anywhere else.
        exampleGroup.add(new BooleanCheckbox(new BooleanParameter("",true)));
    	tabExample.add(exampleGroup);
    	w.GUI.addVerticalTab(tabExample);
        
        //NUMBERSPINNER
        DraggableTab tab4 = new DraggableTab("Darkness - NumberSpinner");
        ComponentGroup numSpinner = new ComponentGroup("NumberSpinner");
        numSpinner.setMaximumSize(new Dimension(100, 45));
        // Bound to the same darkness object as the slider, so both widgets edit one value, shown
        // on a horizontal tab.
        NumberSpinner spinner = new NumberSpinner(darkness, false);
        numSpinner.add(spinner);
        tab4.add(numSpinner);
        w.GUI.addHorizontalTab(tab4);
        
        BooleanParameter bp = new BooleanParameter("Bp", true);
        BooleanCheckbox bc = new BooleanCheckbox(bp);
        BooleanParameter bp2 = new BooleanParameter("Bp", false);
        BooleanCheckbox bc2 = new BooleanCheckbox(bp2);
        
        //COLORPICKER
        ComponentGroup colorGroup = new ComponentGroup("Background Color");
        // color was created right after the first pass, bound to background.
        colorGroup.add(color);
        colorGroup.setMaximumSize(new Dimension(125, 45));
        DraggableTab tab2 = new DraggableTab("BG color - ColorPicker");
        tab2.add(colorGroup);
        JPanel pan = new JPanel();
        tab2.add(pan);
        w.GUI.addVerticalTab(tab2);
        
        
        // TIME CONTROL
        TimeLine tl = new TimeLine();
        // Each tracked parameter is paired through the static setFactoryForParameter with a
        // keyframe factory of matching type: float for darkness, float array for background and
        // camera center, Rotf for orientation.
        tl.addTimeVaryingParameter(darkness);
        TimeLine.setFactoryForParameter(darkness, new FloatKeyframeFactory());
        tl.addTimeVaryingParameter(background);
        TimeLine.setFactoryForParameter(background, new FloatArrayKeyframeFactory());
        tl.addTimeVaryingParameter(viewer.getCenter());
        TimeLine.setFactoryForParameter(viewer.getCenter(), new FloatArrayKeyframeFactory());
        tl.addTimeVaryingParameter(viewer.getOrientation());
        TimeLine.setFactoryForParameter(viewer.getOrientation(), new RotfKeyframeFactory());
        // add keyframes for darkness
        FloatKeyframe frame1 = new FloatKeyframe(darkness, 10);
        FloatParameter value = new FloatParameter("darknesValueAtFrame10", 1.0f);
        frame1.setValueAtKeyframe(value);
        FloatKeyframe frame2 = new FloatKeyframe(darkness, 40);
        value = new FloatParameter("darknesValueAtFrame40", 0.0f);
        frame2.setValueAtKeyframe(value);
        frame1.setNext(frame2);
        frame2.setPrevious(frame1);
        tl.addParameterKeyframe(frame1);
        
        DraggableTab tab3 = new DraggableTab("Time controler");
        tab3.add(tl);
       
        
        w.GUI.addHorizontalTab(tab3);
        // set TimeLine
        tl.setWindow(w);
        w.runFastAsPosible = true;
        w.printFps = true;
        w.start();
    }

}
