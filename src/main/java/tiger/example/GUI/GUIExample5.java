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
import tiger.ui.FloatArrayInput;
import tiger.ui.FloatSlider;
import tiger.ui.NumberSpinner;
import tiger.ui.TigerExaminerViewer;
import tiger.util.saq.Saq;

/**
 * Builds a two-pass viewer for one .obj model. pass1 draws into texture1 through fbo1, pass2 shows
 * it on screen, and the GUI edits shading values and each channel of the clear color.
 */
public class GUIExample5
{
    public static void main(String[] args)
    {
        boolean fullSizeViewport = true;
        int size = 512;
        
        try { 
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception e) { 
            System.err.println("The atempt to set system Look&Feel failed. Continuing with default."); 
        }
        

        // Only args[0] is read and extra arguments are ignored. Without one, the program exits
        // with status 1 before any loading or GL setup.
        if(args.length == 0)
        {
            System.out.println("Error: One argument with path to .obj file is needed.");
            System.exit(1);
        }

        ObjLoader loader = new ObjLoader();
        Scene scene = loader.loadFile(args[0]);
        
        // This is a static field, so the depth format is shared by every FrameBuffer, not fbo1
        // alone. It is assigned before fbo1 is created.
        FrameBuffer.depthBufferType = GL2.GL_DEPTH_COMPONENT;
        Texture2D texture1 = new Texture2D(GL.GL_RGBA8, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE);
        FrameBuffer fbo1 = new FrameBuffer(true, new Texture[] {texture1});
        
        // We define render state for pass, that only renders geometry to frame buffer
        RenderState rs = new RenderState();
        rs.clearBuffers(true); // we clear depth and color buffers of target
              
        // set background color to black
        FloatArrayParameter background = new FloatArrayParameter("background", new float[]{0.0f, 0.0f, 0.0f, 1.0f});
        // The same background object is later bound to the Scene tab inputs, so editing them
        // changes the clear color of pass1's state.
        rs.setClearColor(background);

        // enable z-test for depth testing
        rs.enable(GL.GL_DEPTH_TEST);
        
        // We use following vertex shader
        InputStream vertexStream = ClassLoader.getSystemResourceAsStream("tiger/example/GUI/GUIExamplePhong2.vert");
      
        //...and this fragment shader
        InputStream fragmentStream = ClassLoader.getSystemResourceAsStream("tiger/example/GUI/GUIExamplePhong2.frag");
  
        // Now we creat pass from provided shaders
        Pass pass1 = new Pass(vertexStream, fragmentStream);
        pass1.scene = scene;
        pass1.renderState = rs;
        pass1.setTarget(fbo1); // we set the frame buffer, that this pass renders to
        
        // We define second pass, that will render quad on screen, we use that to copy texture that was produced by first pass to screen frame buffer
        
        rs = new RenderState();
        
        // rs now names a fresh state. pass1 still holds the first one, so the settings below
        // affect only pass2.
        rs.clearBuffers(false); // we clear neither depth nor color buffer of target (screen)
        
        // disable z-test, so that fragments are drawn regardless depth value
        rs.disable(GL.GL_DEPTH_TEST);

        // we use saq pass, to whose constructor we give texture that we want to show on screen
        Pass pass2 = new Saq(texture1);
        pass2.renderState = rs;
        
        // we define effect, which holds OpenGL state machine and our render state and render passes
        Effect effect = new Effect();
        // Registration follows the data flow: pass1 writes texture1 through fbo1, then pass2 reads
        // texture1.
        effect.addGLEventListener(pass1);
        effect.addGLEventListener(pass2);
        effect.addTexture(texture1);
        effect.addTarget(fbo1);
       
        // we create jogl window object, the input value fullSizeViewport tells if viewport should change size along with window (stretch)
        Window w = new Window(scene, size, size, fullSizeViewport);
        // we set the effect object to this window
        w.setEffect(effect);
       
        // MouseInfo.getNumberOfButtons throws HeadlessException when there is no display and
        // returns -1 when no mouse is installed.
        TigerExaminerViewer viewer = new TigerExaminerViewer(MouseInfo.getNumberOfButtons());
        System.out.println("Number of Mouse Buttons: " + MouseInfo.getNumberOfButtons());
        
        //we attach our controler to scene
        viewer.attach(w.canvas, scene);
        
        // we set our controler to window
        w.setControler(viewer);
        
        FloatParameter darkness = new FloatParameter("darkness", .15f);
        
        FloatParameter specularExp = new FloatParameter("specularExp", 128.0f);
        
        FloatParameter ambientLight = new FloatParameter("ambientLight", 0.2f);
    
        pass1.glslVaryingParameters.add(darkness);      
        pass1.glslVaryingParameters.add(specularExp);      
        pass1.glslVaryingParameters.add(ambientLight);  

        
        
        // Following components are JPanell child classes, that implement some simple GUI inputs
        ComponentGroup darknessGroup = new ComponentGroup("Darkness");
        ComponentGroup specularGroup = new ComponentGroup("Specular");
        ComponentGroup ambientGroup = new ComponentGroup("Ambient Light");
        
        // This one is for number input. The second argument if true, will enable spinner to increas and decrease values not only by 'step' but by 'bigStep'. The third and fourth arguments specify allowed parameter value range
        NumberSpinner darknessSpinner = new NumberSpinner(darkness, false, 0.0f, 1.0f, 0.01f);
        
        
        // The starting value of 128 lies inside the 0 to 180 range, stepped by 1.
        NumberSpinner specularExpSpinner = new NumberSpinner(specularExp, false, 0.0f, 180.0f, 1.0f);
     
    
        NumberSpinner ambientLightSpinner = new NumberSpinner(ambientLight, false, 0.0f, 1.0f, 0.01f);
        
        
        DraggableTab lightTab = new DraggableTab("Light");
        
        darknessGroup.add(darknessSpinner);
        specularGroup.add(specularExpSpinner);
        ambientGroup.add(ambientLightSpinner);
        

        // This slider shares darkness with darknessSpinner, so both controls show the same value.
        FloatSlider darknessSlider = new FloatSlider(darkness, false, 0,0.0f, 1.0f);
        FloatSlider ambientSlider = new FloatSlider(ambientLight, false, 0,0.0f, 1.0f);
        
        //if component is added that has same underlying parameter as another, 
        //they both will be updated when parameter changes,
        //whether by this object or other
        darknessGroup.add(darknessSlider);
        ambientGroup.add(ambientSlider);
        
        lightTab.add(darknessGroup);
        lightTab.add(ambientGroup);
        lightTab.add(specularGroup);
        
        w.addVerticalTab(lightTab);
        
        DraggableTab sceneTab = new DraggableTab("Scene");
        
        ComponentGroup backgroundGroup = new ComponentGroup("Background Color");
        // Each of the four values is limited to 0 to 1 in steps of 0.01. The labels must follow
        // the R, G, B, A order the array was built with.
        FloatArrayInput backgroundInput = new FloatArrayInput(background, 0.0f, 1.0f, 0.01f);
        backgroundInput.setLabels(new String[] {"R", "G", "B", "A"});
        
        backgroundGroup.add(backgroundInput);
        
        // Positions 0 to 3 match the R, G, B, A order of background. Alpha starts at 1.0.
        FloatSlider r = new FloatSlider(background.getValueAtPosition(0), true, 0,0.0f, 1.0f);
        FloatSlider g = new FloatSlider(background.getValueAtPosition(1), true, 0,0.0f, 1.0f);
        FloatSlider b = new FloatSlider(background.getValueAtPosition(2), true, 0,0.0f, 1.0f);
        FloatSlider a = new FloatSlider(background.getValueAtPosition(3), true, 0,0.0f, 1.0f);
        
        ComponentGroup colorSliders = new ComponentGroup("Color Sliders");
        colorSliders.add(new ComponentGroup("R").add(r));
        colorSliders.add(new ComponentGroup("G").add(g));
        colorSliders.add(new ComponentGroup("B").add(b));
        colorSliders.add(new ComponentGroup("A").add(a));
        
        
        backgroundGroup.add(colorSliders);
        
        sceneTab.add(backgroundGroup);
        
        w.addVerticalTab(sceneTab);
        
        w.runFastAsPosible = true;
        
        w.printFps = true;
         
        // This is the last step, so every pass, parameter and tab above is wired before the window
        // starts.
        w.start();
                      
    }   
}
