/*
 * Test helpers for reading what GL drew. drawable builds a square offscreen GL2 drawable around a
 * listener. pixels forces displays until the drawable accepts work, then reads the framebuffer
 * inside the GL context into packed RGB ints. It works on on-screen drawables too, such as a
 * window's canvas.
 */
package tiger.core;

import java.nio.ByteBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLOffscreenAutoDrawable;
import javax.media.opengl.GLProfile;

import com.jogamp.common.nio.Buffers;

/**
 * Offscreen drawables for the tests, and the pixels they show.
 */
public class Offscreen {

    /**
     * A size x size drawable that runs the listener.
     */
    public static GLOffscreenAutoDrawable drawable(int size, GLEventListener listener) {
        GLProfile profile = GLProfile.get(GLProfile.GL2);
        GLOffscreenAutoDrawable drawable = GLDrawableFactory.getFactory(profile)
                .createOffscreenAutoDrawable(null, new GLCapabilities(profile), null, size, size);
        drawable.addGLEventListener(listener);
        return drawable;
    }

    /**
     * The 0xRRGGBB value of each pixel after the drawable's next display, the bottom row first.
     */
    public static int[] pixels(GLAutoDrawable drawable) throws InterruptedException {
        // A one-element array lets the lambda hand out its result, since locals captured by a
        // lambda must be effectively final.
        int[][] pixels = new int[1][];
        // invoke refuses until the drawable has been displayed once.
        for (int tries = 0; !drawable.invoke(true, d -> {
            pixels[0] = read(d);
            return true;
        }); tries++) {
            // After 100 tries, about five seconds of sleeps, the helper gives up.
            if (tries == 100) {
                throw new IllegalStateException("The drawable was never displayed");
            }
            drawable.display();
            Thread.sleep(50);
        }
        return pixels[0];
    }

    private static int[] read(GLAutoDrawable drawable) {
        int width = drawable.getSurfaceWidth();
        int height = drawable.getSurfaceHeight();
        // GL_RGBA needs four bytes per pixel; glReadPixels starts at the lower-left corner, so the
        // bottom row comes first.
        ByteBuffer buffer = Buffers.newDirectByteBuffer(width * height * 4);
        drawable.getGL().glReadPixels(0, 0, width, height, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, buffer);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is dropped, and & 255 turns each signed byte back into 0..255 before shifting.
            pixels[i] = (buffer.get(4 * i) & 255) << 16 | (buffer.get(4 * i + 1) & 255) << 8 | buffer.get(4 * i + 2) & 255;
        }
        return pixels;
    }
}
