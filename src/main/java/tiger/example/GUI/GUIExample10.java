/*
 * Builds a two-pass pipeline around an .obj scene and adds an editing interface around it. pass1
 * lights the scene with the Phong4 shaders into texture1, and a Saq pass runs convolution.frag
 * over texture1 with an editable 3×3 matrix. Each shader parameter is a single shared object, so
 * the spinners, sliders, pickers and timeline keyframes made for it all act on the same value that
 * the passes hold. Tabs cover the light, the scene background and matrix, and camera control. A
 * timeline animates darkness, the background and the viewer's center and orientation. A
 * ParameterGroup links the three light contribution weights.
 */
package tiger.example.GUI;

import java.awt.MouseInfo;
import java.io.InputStream;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.swing.UIManager;

import mesh.loaders.ObjLoader;

import scene.Scene;

import tiger.core.Effect;
import tiger.core.FloatArrayParameter;
import tiger.core.FloatParameter;
import tiger.core.FrameBuffer;
import tiger.core.GlslProgramParameter;
import tiger.core.Mat3fParameter;
import tiger.core.ParameterGroup;
import tiger.core.ParameterGroupAction;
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
import tiger.ui.FloatArrayKeyframe;
import tiger.ui.FloatArrayKeyframeFactory;
import tiger.ui.FloatKeyframe;
import tiger.ui.FloatKeyframeFactory;
import tiger.ui.FloatSlider;
import tiger.ui.MatfInput;
import tiger.ui.NumberSpinner;
import tiger.ui.RotfKeyframeFactory;
import tiger.ui.TigerExaminerViewer;
import tiger.ui.TimeLine;
import tiger.util.saq.Saq;

public class GUIExample10 {

  public static void main(String[] args) {

    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception ex) {
      System.err.println("The atempt to set system Look&Feel failed. Continuing with default.");
    }

    // Without a path the program exits with status 1 before loading anything.
    if (args.length == 0) {
      System.out.println("Error: One argument with path to .obj file is needed.");
      System.exit(1);
    }

    ObjLoader loader = new ObjLoader();
    Scene scene = loader.loadFile(args[0]);

    // Creat one pass effect
    FrameBuffer.depthBufferType = GL2.GL_DEPTH_COMPONENT;
    Texture2D texture1 = new Texture2D(GL.GL_RGBA8, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE);
    FrameBuffer fbo1 = new FrameBuffer(true, new Texture[]{texture1});

    RenderState rs = new RenderState();
    rs.clearBuffers(true);
    FloatArrayParameter background = new FloatArrayParameter("background",
                                                             new float[]{1, 1, 1, 1});
    // background is shared: the clear color uses it, while backgroundInput, backgroundPicker and
    // three timeline keyframes further down change it.
    rs.setClearColor(background);
    rs.enable(GL.GL_DEPTH_TEST);
    InputStream vertexStream = ClassLoader.getSystemResourceAsStream(
        "tiger/example/GUI/GUIExamplePhong4.vert");
    InputStream fragmentStream = ClassLoader.getSystemResourceAsStream(
        "tiger/example/GUI/GUIExamplePhong4.frag");
    Pass pass1 = new Pass(vertexStream, fragmentStream);
    pass1.scene = scene;
    pass1.renderState = rs;
    pass1.setTarget(fbo1);

    // A separate RenderState keeps pass2 from clearing or depth-testing, and pass1 keeps the one
    // built above.
    rs = new RenderState();
    rs.clearBuffers(false);
    rs.disable(GL.GL_DEPTH_TEST);
    // Mat3fParameter gets its name through setName rather than a constructor argument. The same
    // object is later edited by matrixInput.
    Mat3fParameter matrix = new Mat3fParameter();
    matrix.setName("convolutionMatrix");
    matrix.set(1, 1, 1);
    fragmentStream = ClassLoader.getSystemResourceAsStream(
        "tiger/example/GUI/convolution.frag");
    // This Saq takes its own fragment shader together with texture1, the color target that pass1
    // renders into through fbo1.
    Pass pass2 = new Saq(fragmentStream,texture1);
    pass2.glslVaryingParameters.add(matrix);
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

    // Create components for light
    FloatParameter darkness = new FloatParameter("darkness", 0.15f);
    FloatParameter specularExp = new FloatParameter("specularExp", 128f);
    FloatParameter ambientLight = new FloatParameter("ambientLight", 0.20f);
    // The Vec3f color is named with setName because its constructor takes only the three
    // components. It is edited by lightColPicker.
    Vec3fParameter lightCol = new Vec3fParameter(1f,1f,1f);
    lightCol.setName("lightCol");
    pass1.glslVaryingParameters.add(lightCol);
    pass1.glslVaryingParameters.add(darkness);
    pass1.glslVaryingParameters.add(specularExp);
    pass1.glslVaryingParameters.add(ambientLight);

    ComponentGroup darknessGroup = new ComponentGroup("Darkness");
    ComponentGroup specularGroup = new ComponentGroup("Specular");
    ComponentGroup ambientGroup = new ComponentGroup("Ambient Light");
    ComponentGroup lightColGroup = new ComponentGroup("Light Color");
    // Darkness and ambientLight each get both a spinner and a slider bound to the same parameter
    // object, so either control changes the one value held by pass1.
    NumberSpinner darknessSpinner = new NumberSpinner(darkness, false, 0, 1, 0.01f);
    NumberSpinner specularExpSpinner = new NumberSpinner(specularExp, false, 0, 180, 1);
    NumberSpinner ambientLightSpinner = new NumberSpinner(ambientLight, false, 0, 1, 0.01f);
    ColorPicker lightColPicker = new ColorPicker(lightCol);
    DraggableTab lightTab = new DraggableTab("Light");
    darknessGroup.add(darknessSpinner);
    specularGroup.add(specularExpSpinner);
    ambientGroup.add(ambientLightSpinner);
    lightColGroup.add(lightColPicker);
    FloatSlider darknessSlider = new FloatSlider(darkness,false,0,0,1);
    FloatSlider ambientSlider = new FloatSlider(ambientLight,false,0,0,1);
    darknessGroup.add(darknessSlider);
    ambientGroup.add(ambientSlider);
    lightTab.add(darknessGroup);
    lightTab.add(ambientGroup);
    lightTab.add(specularGroup);
    lightTab.add(lightColGroup);
    w.addVerticalTab(lightTab);

    // create components for scene
    DraggableTab sceneTab = new DraggableTab("Scene");
    ComponentGroup backgroundGroup = new ComponentGroup("Background Color");
    FloatArrayInput backgroundInput = new FloatArrayInput(background, 0f, 1f, 0.01f);
    // The four labels line up with the four components of background.
    backgroundInput.setLabels(new String[]{"R", "G", "B", "A"});
    ColorPicker backgroundPicker = new ColorPicker(background);
    backgroundGroup.add(backgroundPicker);
    backgroundGroup.add(backgroundInput);
    MatfInput matrixInput = new MatfInput(matrix,-100f,100f,0.5f);
    ComponentGroup matrixGroup = new ComponentGroup("Convolution matrix");
    matrixGroup.add(matrixInput);
    sceneTab.add(backgroundGroup);
    sceneTab.add(matrixGroup);
    w.addVerticalTab(sceneTab);

    
    // Create cemra components
    CameraMover cm = new CameraMover(viewer);
    CameraRotation cr = new CameraRotation(viewer);
    ComponentGroup CamGroup1 = new ComponentGroup("Camera Mover");
    CamGroup1.add(cm);
    CamGroup1.add(cm.getCameraInput());
    ComponentGroup CamGroup2 = new ComponentGroup("Camera Rotation");
    CamGroup2.add(cr);
    DraggableTab tabCam = new DraggableTab("Camera Control");
    tabCam.add(CamGroup1);
    tabCam.add(CamGroup2);
    w.addVerticalTab(tabCam);
    
    // Create timeline component
    TimeLine tl = new TimeLine();
    tl.setWindow(w);
    tl.addTimeVaryingParameter(darkness);
    // setFactoryForParameter is static, so each factory is registered class-wide for that
    // parameter object. Each factory type matches its parameter: float, float array, and rotation
    // for the viewer's orientation.
    TimeLine.setFactoryForParameter(darkness, new FloatKeyframeFactory());
    tl.addTimeVaryingParameter(background);
    TimeLine.setFactoryForParameter(background, new FloatArrayKeyframeFactory());
    // The viewer's center and orientation are handed to the timeline as parameters, so keyframes
    // can move the camera alongside the shader values.
    tl.addTimeVaryingParameter(viewer.getCenter());
    TimeLine.setFactoryForParameter(viewer.getCenter(), new FloatArrayKeyframeFactory());
    tl.addTimeVaryingParameter(viewer.getOrientation());
    TimeLine.setFactoryForParameter(viewer.getOrientation(), new RotfKeyframeFactory());
    DraggableTab timelineTab = new DraggableTab("Time controler");
    timelineTab.add(tl);
    // timeUnit is static on Window, and here it sets the frame range to 5 through 50.
    Window.timeUnit.setStartFrame(5);
    Window.timeUnit.setEndFrame(50);
    tl.setFPS(20);
    // darkness is keyed to 1 at frame 10 and to 0 at frame 40. Here the frame is the second
    // constructor argument, but FloatArrayKeyframe below takes it third.
    FloatKeyframe darknessFrame1 = new FloatKeyframe(darkness,10);
    FloatParameter value = new FloatParameter("darknesValueAtFrame10",1f);
    darknessFrame1.setValueAtKeyframe(value);
    FloatKeyframe darknessFrame2 = new FloatKeyframe(darkness,40);
    value = new FloatParameter("darknesValueAtFrame40",0f);
    darknessFrame2.setValueAtKeyframe(value);
    tl.addParameterKeyframe(darknessFrame1);
    tl.addParameterKeyframe(darknessFrame2);
    
    FloatArrayKeyframe backgrondFrame1 = new FloatArrayKeyframe(background
        , new FloatArrayParameter("backgroundValueAtFrame5",new float[]{1, 1, 1, 1}), 5);
    FloatArrayKeyframe backgrondFrame2 = new FloatArrayKeyframe(background
        , new FloatArrayParameter("backgroundValueAtFrame30",new float[]{0.5f, 0.5f, 0.5f, 1}), 30);
    // The third background key sits at frame 60, past the end frame of 50 set above.
    FloatArrayKeyframe backgrondFrame3 = new FloatArrayKeyframe(background
        , new FloatArrayParameter("backgroundValueAtFrame60",new float[]{0, 1, 1, 1}), 60);
    tl.addParameterKeyframe(backgrondFrame1);
    tl.addParameterKeyframe(backgrondFrame2);
    tl.addParameterKeyframe(backgrondFrame3);
    w.addHorizontalTab(timelineTab);
    
    // Create group for light contribution
    FloatParameter ambientContribution = new FloatParameter("ambientContribution", 0.5f);
    FloatParameter diffuseContribution = new FloatParameter("diffuseContribution", 0.5f);
    FloatParameter specularContribution = new FloatParameter("specularContribution", 0.0f);
    // The starting weights of 0.5, 0.5 and 0.0 already sum to 1.
    pass1.glslVaryingParameters.add(ambientContribution);
    pass1.glslVaryingParameters.add(diffuseContribution);
    pass1.glslVaryingParameters.add(specularContribution);
    // These sliders are added to sceneTab after that tab was docked in the window.
    FloatSlider ac = new FloatSlider(ambientContribution,true,0,0,1);
    FloatSlider dc = new FloatSlider(diffuseContribution,true,0,0,1);
    FloatSlider sc = new FloatSlider(specularContribution,true,0,0,1);
    ComponentGroup conGroup = new ComponentGroup("Light Contribution");
    conGroup.add(ac);
    conGroup.add(dc);
    conGroup.add(sc);
    sceneTab.add(conGroup);
    // The action casts every member to FloatParameter, so only FloatParameters may be added to
    // this group.
    ParameterGroup contributionGroup = new ParameterGroup();
    // Keeps the contributions summing to 1 by adjusting the other members
    contributionGroup.addGroupAction(new ParameterGroupAction() {
      
      public void performGroupOperation(GlslProgramParameter source
          , List<GlslProgramParameter> groupMembers) {
        
        // change becomes 1 minus the source's value minus the other members' total, which is the
        // amount the other members must move together.
        float change = 1f;
        float sum = 0;
        for(GlslProgramParameter param : groupMembers){
          if(param != source){
            sum += ((FloatParameter) param).getValue();
          }
        }
        change -= sum+((FloatParameter) source).getValue();
        // When the other members are all zero there is no ratio to keep, so the change is split
        // evenly. For example, ambient set to 0.4 with the others at 0 gives change 0.6, and each
        // of the two others gets 0.3.
        if(sum == 0){
          for(GlslProgramParameter param : groupMembers){
            if(param != source){
              ((FloatParameter) param).setValue(((FloatParameter) param).getValue()+(change/(groupMembers.size()-1)));
            }
          }
        }
        else{
          // Otherwise each other member p becomes p·(1 + change/sum), which keeps their ratios.
          // For example, specular set to 0.2 with ambient and diffuse at 0.5 gives sum 1.0 and
          // change −0.2, so ambient and diffuse each become 0.4 and the total is 1.0.
          change /= sum;
          for(GlslProgramParameter param : groupMembers){
            if(param != source){
              ((FloatParameter) param).setValue(((FloatParameter) param).getValue()+((FloatParameter) param).getValue()*change);
            }
          }
        }
      }
    });
    contributionGroup.addParameter(ambientContribution);
    contributionGroup.addParameter(diffuseContribution);
    contributionGroup.addParameter(specularContribution);
    
    // Both flags are set before start(), the last call of main.
    w.runFastAsPosible = true;
    w.printFps = true;
    w.start();
  }

}
