/*
 * Collects capabilities to switch and a clear setting, and replays them all in apply each time a
 * pass draws. enable and disable move a capability between two insertion-ordered sets, so a
 * capability is never in both and the last call wins.
 */
package tiger.core;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.media.opengl.GL;

/**
 * The GL state a pass draws with: capabilities to enable and disable, and whether the target is
 * cleared first. The clear colour is read from its parameter every time it is applied.
 */
public class RenderState {
    boolean clearBuffers;
    FloatArrayParameter clearColor;
    Set<Integer> enabled = new LinkedHashSet<Integer>();
    Set<Integer> disabled = new LinkedHashSet<Integer>();

    public void clearBuffers(boolean clear) {
        clearBuffers = clear;
    }

    public void setClearColor(FloatArrayParameter clearColor) {
        this.clearColor = clearColor;
    }

    /**
     * cap is a GL enum such as GL_DEPTH_TEST.
     */
    public void enable(int cap) {
        disabled.remove(cap);
        enabled.add(cap);
    }

    public void disable(int cap) {
        enabled.remove(cap);
        disabled.add(cap);
    }

    public void apply(GL gl) {
        for (int cap : enabled) {
            gl.glEnable(cap);
        }
        for (int cap : disabled) {
            gl.glDisable(cap);
        }
        if (clearBuffers) {
            // Without a clearColor the clear uses whatever colour GL last had.
            if (clearColor != null) {
                // A three-element colour is cleared with alpha 1.
                gl.glClearColor(clearColor.getValueAtPositionAsFloat(0), clearColor.getValueAtPositionAsFloat(1),
                        clearColor.getValueAtPositionAsFloat(2),
                        clearColor.getLength() > 3 ? clearColor.getValueAtPositionAsFloat(3) : 1);
            }
            gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
        }
    }
}
