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
import tiger.core.Vec3fParameter;
import tiger.core.Window;
import tiger.ui.CameraMover;
import tiger.ui.CameraRotation;
import tiger.ui.ColorPicker;
import tiger.ui.ComponentGroup;
import tiger.ui.DraggableTab;
import tiger.ui.FloatArrayInput;
import tiger.ui.FloatSlider;
import tiger.ui.NumberSpinner;
import tiger.ui.TigerExaminerViewer;
import tiger.util.saq.Saq;

public class GUIExample7
{
	public static void main (String [] args)
	{
		try
		{
			// Set before any Swing component is built here, so every control below uses the system
			// look. A failure only logs a message and the default look is kept.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			System.err.println("The atempt to set system Look&Feel failed. Continuing with default.");
		}
		
		// Only args[0] is read. Without it the program exits with status 1 before anything is
		// loaded or any window opens.
		if(args.length == 0)
		{
			System.out.println("Error: One argument with path to .obj file is needed.");
			System.exit(1);
		}

		ObjLoader loader = new ObjLoader();
		Scene scene = loader.loadFile(args[0]);

		// FrameBuffer.depthBufferType is a static default shared by every FrameBuffer, so it is
		// assigned before fbo1 is constructed.
		FrameBuffer.depthBufferType = GL2.GL_DEPTH_COMPONENT; //Set default depth buffer for all FBOs.
		
		Texture2D texture1 = new Texture2D(GL.GL_RGBA8, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE);

		FrameBuffer fbo1 = new FrameBuffer(true, new Texture[] {texture1});

		RenderState rs = new RenderState();
        rs.clearBuffers(true);
        
        // This one background object is also passed to the input fields and the colour picker in
        // the Scene tab, so they edit the clear colour's own parameter.
        FloatArrayParameter background = new FloatArrayParameter("background",new float [] {0,0,0,1});
        rs.setClearColor(background);
		rs.enable(GL.GL_DEPTH_TEST);

		// getSystemResourceAsStream returns null when the shader file is not on the classpath.
		InputStream vertexStream = ClassLoader.getSystemResourceAsStream("tiger/example/GUI/GUIExamplePhong3.vert");
		InputStream fragmentStream = ClassLoader.getSystemResourceAsStream("tiger/example/GUI/GUIExamplePhong3.frag");

		Pass pass1 = new Pass(vertexStream, fragmentStream);

		pass1.scene = scene;
		pass1.renderState = rs;
		pass1.setTarget(fbo1); //Render the pass into the FrameBufferObject specified

		// pass1 still holds the first RenderState. Rebinding rs only gives pass2 its own, separate
		// state.
		rs = new RenderState();
        rs.clearBuffers(false); //Not clear the buffer on pass2
		rs.disable(GL.GL_DEPTH_TEST);

		// texture1 is both fbo1's colour attachment and this quad's input. pass1 must run first so
		// it fills the texture before pass2 reads it.
		Pass pass2 = new Saq(texture1); //displays a textured fullscreen quad on the framebuffer
		pass2.renderState = rs;

		//Build the effect
		Effect effect = new Effect();
		effect.addGLEventListener(pass1); //Order is important
		effect.addGLEventListener(pass2);
		effect.addTexture(texture1);

		effect.addTarget(fbo1);

		//Build the window
		Window w = new Window(scene,512,512,true);
		w.setEffect(effect);

		//Add the interactive camera control
		TigerExaminerViewer viewer = new TigerExaminerViewer ( MouseInfo.getNumberOfButtons() );
		System.out.println("Number of Mouse Buttons: "+MouseInfo.getNumberOfButtons() );
		viewer.attach(w.canvas, scene);
		w.setControler(viewer);

		/////////// Add Interactive controls ///////////

		//Add controls in the GLSL shader
		//1. define the controls
		FloatParameter darkness = new FloatParameter("darkness",.15f);
		// The start value 128 lies inside the 0 to 180 range the spinner below allows.
		FloatParameter specularExp = new FloatParameter("specularExp",128f);
		FloatParameter ambientLight = new FloatParameter("ambientLight",.2f);
		Vec3fParameter lightCol = new Vec3fParameter(1f,1f,1f);
		// Vec3fParameter gets its name here because this constructor takes none. The name must
		// match the shader variable.
		lightCol.setName("lightCol");
		
		//2. Add them to the shaders, make sure they have the same name in the glsl shader.
		pass1.glslVaryingParameters.add(lightCol);
		pass1.glslVaryingParameters.add(darkness);
		pass1.glslVaryingParameters.add(specularExp);
		pass1.glslVaryingParameters.add(ambientLight);
		
		//3. Create the componet groups
		ComponentGroup darknessGroup = new ComponentGroup("Darkness");
		ComponentGroup specularGroup = new ComponentGroup("Specular");
		ComponentGroup ambientGroup = new ComponentGroup("Ambient Light");
		ComponentGroup lightColGroup = new ComponentGroup("Light Color");
		
		//4. Create the Spinner that manipulates the float value of the parameter
		NumberSpinner darknessSpinner = new NumberSpinner(darkness, false, 0f, 1f, .01f);
		NumberSpinner specularExpSpinner = new NumberSpinner(specularExp, false, 0f, 180f, 1f);
		NumberSpinner ambientLightSpinner = new NumberSpinner(ambientLight, false, 0f, 1f, .01f);
		ColorPicker lightColPicker = new ColorPicker(lightCol);
		DraggableTab lightTab = new DraggableTab("Light");

		//5. Add them to a component group
		darknessGroup.add(darknessSpinner);
		specularGroup.add(specularExpSpinner);
		ambientGroup.add(ambientLightSpinner);
		lightColGroup.add(lightColPicker);
		
		//Use different UI controller for the same parameter
		FloatSlider darknessSlider = new FloatSlider(darkness, false, 0, 0f, 1f);
		FloatSlider ambientSlider = new FloatSlider(ambientLight, false, 0, 0f, 1f);
		darknessGroup.add(darknessSlider);
		ambientGroup.add(ambientSlider);

		//6. Create a vertical tab to add the groups
		lightTab.add(darknessGroup);
		lightTab.add(ambientGroup);
		lightTab.add(specularGroup);
		lightTab.add(lightColGroup);
		
		//7. Add all of them to a window
		w.addVerticalTab(lightTab);
		
		//Scene tab
		DraggableTab sceneTab = new DraggableTab("Scene");
		
		//1. Create Components that handle Background color
		ComponentGroup backgroundGroup = new ComponentGroup("Background Color");
		FloatArrayInput backgroundInput = new FloatArrayInput(background, 0f, 1f, .01f);
		// There are four labels because background holds four floats.
		backgroundInput.setLabels(new String [] {"R","G","B","A"});
		ColorPicker backgroundPicker = new ColorPicker(background);
		
		//2.Add them to group
		backgroundGroup.add(backgroundPicker);
		backgroundGroup.add(backgroundInput);
		
		//Add scene tab
		w.addVerticalTab(sceneTab);
		
		//Camera tab
		CameraMover cm = new CameraMover (viewer);
		CameraRotation cr = new CameraRotation (viewer);
		
		ComponentGroup CamGroup1 = new ComponentGroup("Camera Mover");
		CamGroup1.add(cm);
		CamGroup1.add(cm.getCameraInput());
		
		ComponentGroup CamGroup2 = new ComponentGroup("Camera Rotation");
		CamGroup2.add(cr);
		
		DraggableTab tabCam = new DraggableTab("Camera Control");
		tabCam.add(CamGroup1);
		tabCam.add(CamGroup2);
		sceneTab.add(backgroundGroup);
		w.addVerticalTab(tabCam);
		
		//Set the timer to run as fast as it can.
		w.runFastAsPosible = true;
		//If the printFps is true the window will print FPS values in console
		w.printFps = true;
		// Called last, after the effect, the controller and every tab are attached.
		w.start();
	}
}
