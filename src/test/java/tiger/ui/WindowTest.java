package tiger.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLAnimatorControl;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.jogamp.opengl.util.FPSAnimator;

import mesh.loaders.ObjLoader;
import scene.Scene;
import tiger.core.Effect;
import tiger.core.FloatArrayParameter;
import tiger.core.FloatParameter;
import tiger.core.Offscreen;
import tiger.core.Texture2D;
import tiger.core.TwoPassEffect;
import tiger.core.Window;
import tiger.util.saq.Saq;

class WindowTest {
    Scene scene = new ObjLoader().loadFile("models/cube.obj");
    Window w;

    /**
     * A started window, with GUIExample1's effect and camera.
     */
    Window window() {
        Texture2D texture1 = new Texture2D(32856, 6408, 5121);
        Effect effect = TwoPassEffect.build(scene, "GUIExamplePhong1",
                new FloatArrayParameter("background", new float[]{0, 0, 0, 1}), texture1, new Saq(texture1));
        w = new Window(scene, 128, 128, true);
        w.setEffect(effect);
        TigerExaminerViewer viewer = new TigerExaminerViewer(3);
        viewer.attach(w.canvas, scene);
        w.setControler(viewer);
        return w;
    }

    @AfterEach
    void close() {
        w.canvas.getAnimator().stop();
        w.dispose();
    }

    @Test
    void windowShowsTheModelOnItsCanvas() throws Exception {
        window().start();
        int[] pixels = Offscreen.pixels(w.canvas);
        int width = w.canvas.getSurfaceWidth();
        assertEquals(0, pixels[0]);
        assertTrue((pixels[pixels.length / 2 + width / 2] >> 16) > 0x80);
    }

    @Test
    void displayMenuTakesATabOutAndPutsItBack() throws Exception {
        window();
        DraggableTab tab = new DraggableTab("Light");
        w.addVerticalTab(tab);
        w.start();
        AbstractButton item = w.getJMenuBar().getMenu(0).getItem(0);
        assertEquals("Light", item.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        assertEquals(0, w.GUI.vertical.getDockableCount());
        assertNull(tab.getParent());
        SwingUtilities.invokeAndWait(item::doClick);
        assertEquals(1, w.GUI.vertical.getDockableCount());
        assertTrue(tab.isShowing());
    }

    static List<JButton> buttons(Container container, List<JButton> found) {
        for (Component child : container.getComponents()) {
            if (child instanceof JButton) {
                found.add((JButton) child);
            } else if (child instanceof Container) {
                buttons((Container) child, found);
            }
        }
        return found;
    }

    static void click(Component component, int button) {
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false, button));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, mask, 0, 0, 1, false, button));
    }

    @Test
    void timelineSetsKeyframedValuesAndPlaysThroughTheWindow() throws Exception {
        window();
        FloatParameter darkness = new FloatParameter("darkness", 0.15f);
        TimeLine tl = new TimeLine();
        tl.setWindow(w);
        tl.addTimeVaryingParameter(darkness);
        TimeLine.setFactoryForParameter(darkness, new FloatKeyframeFactory());
        Window.timeUnit.setStartFrame(5);
        Window.timeUnit.setEndFrame(50);
        tl.setFPS(20);
        tl.addParameterKeyframe(new FloatKeyframe(darkness, new FloatParameter("darknesValueAtFrame10", 1), 10));
        tl.addParameterKeyframe(new FloatKeyframe(darkness, new FloatParameter("darknesValueAtFrame40", 0), 40));
        DraggableTab timelineTab = new DraggableTab("Time controler");
        timelineTab.add(tl);
        w.addHorizontalTab(timelineTab);
        w.start();

        SwingUtilities.invokeAndWait(() -> click(tl.timeframes[25], MouseEvent.BUTTON1));
        assertEquals(0.5f, darkness.getValue(), 1e-6);

        GLAnimatorControl animator = w.canvas.getAnimator();
        List<JButton> playAndStop = buttons(tl, new ArrayList<>());
        SwingUtilities.invokeAndWait(playAndStop.get(0)::doClick);
        assertTrue(w.canvas.getAnimator() instanceof FPSAnimator);
        assertNotSame(animator, w.canvas.getAnimator());
        int frame = Window.timeUnit.getCurrentFrame();
        for (int tries = 0; tries < 100 && Window.timeUnit.getCurrentFrame() == frame; tries++) {
            Thread.sleep(20);
        }
        assertTrue(Window.timeUnit.getCurrentFrame() != frame);
        SwingUtilities.invokeAndWait(playAndStop.get(1)::doClick);
        assertSame(animator, w.canvas.getAnimator());
        assertFalse(Window.timeUnit.isRunning());

        // A right click before the start frame makes that frame the start and the old start the end.
        SwingUtilities.invokeAndWait(() -> click(tl.repeater[2], MouseEvent.BUTTON3));
        assertEquals(2, Window.timeUnit.getStartFrame());
        assertEquals(5, Window.timeUnit.getEndFrame());
    }
}
