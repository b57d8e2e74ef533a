package tiger.core;

import scene.Scene;

/**
 * The examples' effect: pass1 draws the scene with a GUIExample Phong shader into texture1
 * through fbo1, and pass2 shows texture1.
 */
public class TwoPassEffect {

    public static Effect build(Scene scene, String phong, FloatArrayParameter background, Texture2D texture1,
            Pass pass2, GlslProgramParameter... parameters) {
        FrameBuffer.depthBufferType = 6402;
        FrameBuffer fbo1 = new FrameBuffer(true, new Texture[]{texture1});
        RenderState rs = new RenderState();
        rs.clearBuffers(true);
        rs.setClearColor(background);
        rs.enable(2929);
        Pass pass1 = new Pass(ClassLoader.getSystemResourceAsStream("tiger/example/GUI/" + phong + ".vert"),
                ClassLoader.getSystemResourceAsStream("tiger/example/GUI/" + phong + ".frag"));
        pass1.scene = scene;
        pass1.renderState = rs;
        pass1.setTarget(fbo1);
        for (GlslProgramParameter parameter : parameters) {
            pass1.glslVaryingParameters.add(parameter);
        }
        rs = new RenderState();
        rs.clearBuffers(false);
        rs.disable(2929);
        pass2.renderState = rs;
        Effect effect = new Effect();
        effect.addGLEventListener(pass1);
        effect.addGLEventListener(pass2);
        effect.addTexture(texture1);
        effect.addTarget(fbo1);
        return effect;
    }
}
