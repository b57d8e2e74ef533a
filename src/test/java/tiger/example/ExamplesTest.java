/*
 * Runs each example's main on the cube model, finds the window it opens, and drives the Swing
 * controls it shows, checking the canvas after each change. Controls are found by walking the
 * component tree, often inside a named tab. Edits run on the event thread through invokeAndWait,
 * and pixels are read back through Offscreen, which forces a display first. Static time state is
 * reset before each test, and the animator and every frame are torn down afterwards, because
 * examples share them.
 */
package tiger.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLAnimatorControl;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.jogamp.opengl.util.FPSAnimator;

import tiger.core.Offscreen;
import tiger.core.RotfParameter;
import tiger.core.Window;
import tiger.example.GUI.GUIExample1;
import tiger.example.GUI.GUIExample10;
import tiger.example.GUI.GUIExample2;
import tiger.example.GUI.GUIExample3;
import tiger.example.GUI.GUIExample4;
import tiger.example.GUI.GUIExample5;
import tiger.example.GUI.GUIExample6;
import tiger.example.GUI.GUIExample7;
import tiger.example.GUI.GUIExample8;
import tiger.example.GUI.GUIExample9;
import tiger.ui.CameraRotation;
import tiger.ui.ColorPicker;
import tiger.ui.DraggableTab;
import tiger.ui.FloatArrayInput;
import tiger.ui.MatfInput;
import tiger.ui.NumberSpinner;
import tiger.ui.RepeaterFrame;
import tiger.ui.TimeLine;
import tiger.ui.TimeLineFrame;
import tiger.ui.TimeUnit;

/**
 * Each example started as the README starts it, and used through the controls it shows.
 */
class ExamplesTest {
    /**
     * The example's window, found by start; close relies on it being set.
     */
    Window w;

    @BeforeEach
    void forgetTheLastExample() {
        // The time unit and the timeline's parameters are static, shared by every window.
        Window.timeUnit = new TimeUnit();
        TimeLine.timeParameters = null;
    }

    @AfterEach
    void close() {
        // The animator is stopped before the frames are disposed, so none keeps drawing into the
        // next test.
        w.canvas.getAnimator().stop();
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    void start(Class<?> example) throws Exception {
        // main is static, so it is invoked on a null target; the cast passes the array as the
        // single argument instead of spreading it as varargs.
        example.getMethod("main", String[].class).invoke(null, (Object) new String[]{"models/cube.obj"});
        for (Frame frame : Frame.getFrames()) {
            // Disposed frames from earlier tests are no longer displayable, so only the new
            // example's window matches.
            if (frame instanceof Window && frame.isDisplayable()) {
                w = (Window) frame;
            }
        }
    }

    static <T> List<T> find(Container container, Class<T> type, List<T> found) {
        // This is a depth-first search in which a match is not searched further, so components of
        // the same type nested inside a match are not returned.
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    <T> List<T> find(String tab, Class<T> type) {
        // Tabs are matched by component name, and the first tab with that name is searched.
        for (DraggableTab found : find(w.getContentPane(), DraggableTab.class, new ArrayList<>())) {
            if (found.getName().equals(tab)) {
                return find(found, type, new ArrayList<>());
            }
        }
        // The test fails at once when the example has no such tab.
        throw new AssertionError("No tab " + tab);
    }

    static void set(NumberSpinner spinner, float value) throws Exception {
        // The spinner is set on the event thread, and the call waits until its listeners have run.
        SwingUtilities.invokeAndWait(() -> spinner.setValue(value));
    }

    int[] pixels() throws Exception {
        return Offscreen.pixels(w.canvas);
    }

    /**
     * A pixel on the model, off the highlight in its centre.
     */
    int model(int[] pixels) {
        int width = w.canvas.getSurfaceWidth();
        // The pixel is in the middle row, three quarters across: on a 400-pixel-wide surface that
        // is column 300, at index row * width + column.
        return pixels[w.canvas.getSurfaceHeight() / 2 * width + width * 3 / 4];
    }

    @ParameterizedTest
    @ValueSource(classes = {Example5Modified.class, GUIExample1.class, GUIExample2.class, GUIExample3.class,
        GUIExample4.class, GUIExample5.class, GUIExample6.class, GUIExample7.class, GUIExample8.class,
        GUIExample9.class, GUIExample10.class})
    void eachExampleShowsTheLitModelOnTheBackground(Class<?> example) throws Exception {
        start(example);
        int[] pixels = pixels();
        int background = pixels[0], model = model(pixels);
        // pixels[0] is the bottom-left corner, away from the centred model.
        assertTrue(background == 0 || background == 0xffffff, Integer.toHexString(background));
        // The orange model, lit from the eye.
        assertTrue((model >> 16) > (model & 255) + 0x20, Integer.toHexString(model));
    }

    @Test
    void guiExample2sDarknessSpinnerDarkensTheModel() throws Exception {
        start(GUIExample2.class);
        // The model pixel is lit before the change.
        assertTrue(model(pixels()) != 0);
        set(find("Light", NumberSpinner.class).get(0), 1);
        // A darkness of 1 must turn the model pixel pure black.
        assertEquals(0, model(pixels()));
    }

    @Test
    void guiExample5sBackgroundInputSetsTheClearColour() throws Exception {
        start(GUIExample5.class);
        FloatArrayInput input = find("Scene", FloatArrayInput.class).get(0);
        set(find(input, NumberSpinner.class, new ArrayList<>()).get(0), 1);
        // The first spinner of the background input was set to 1, and the result must be pure red,
        // so that spinner drives the first channel and the others stay 0.
        assertEquals(0xff0000, pixels()[0]);
    }

    @Test
    void guiExample10sConvolutionMatrixFiltersThePicture() throws Exception {
        start(GUIExample10.class);
        int[] plain = pixels();
        // The matrix input's spinners in order: index 4 is the centre of the 3 by 3 kernel and
        // index 5 its right neighbour.
        List<NumberSpinner> kernel = find(find("Scene", MatfInput.class).get(0), NumberSpinner.class, new ArrayList<>());
        // The right neighbour alone: the picture moves one pixel to the left.
        set(kernel.get(4), 0);
        set(kernel.get(5), 1);
        int[] shifted = pixels();
        // The check runs along the middle row.
        int width = w.canvas.getSurfaceWidth(), row = w.canvas.getSurfaceHeight() / 2 * width;
        // The loop stops one short of the right edge, whose shifted pixel would come from outside
        // the picture.
        for (int x = 0; x + 1 < width; x++) {
            assertEquals(plain[row + x + 1], shifted[row + x]);
        }
    }

    /**
     * Clicks the picker and picks the color in its dialog, or cancels the dialog when color is null.
     */
    static void pick(ColorPicker picker, Color color) throws Exception {
        // The click uses invokeLater, not invokeAndWait, because it opens a modal dialog that
        // would block the caller until the dialog closed.
        SwingUtilities.invokeLater(picker::doClick);
        JDialog dialog = null;
        // Polls every 50 ms, up to 100 times, for any JDialog that is showing.
        for (int tries = 0; dialog == null; tries++) {
            assertTrue(tries < 100, "No colour dialog");
            Thread.sleep(50);
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    dialog = (JDialog) window;
                }
            }
        }
        JDialog chooser = dialog;
        // The button is found by the look and feel's own label, so the match holds whatever text
        // the current locale uses.
        String text = UIManager.getString(color == null ? "ColorChooser.cancelText" : "ColorChooser.okText");
        SwingUtilities.invokeAndWait(() -> {
            // The colour is set before the button press, and both happen in one event-thread task.
            if (color != null) {
                find(chooser, JColorChooser.class, new ArrayList<>()).get(0).setColor(color);
            }
            for (JButton button : find(chooser, JButton.class, new ArrayList<>())) {
                if (button.getText().equals(text)) {
                    button.doClick();
                }
            }
        });
        // The picker's action goes on once the dialog has closed.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void guiExample10sLightColourTintsTheModel() throws Exception {
        start(GUIExample10.class);
        int white = model(pixels());
        ColorPicker picker = find("Light", ColorPicker.class).get(0);
        // The picker shows its current colour as its background.
        Color swatch = picker.getBackground();
        // A cancelled dialog keeps the colour.
        pick(picker, null);
        assertEquals(swatch, picker.getBackground());
        assertEquals(white, model(pixels()));
        pick(picker, Color.GREEN);
        int green = model(pixels());
        // Only the ambient term stays red.
        assertTrue((green >> 16) < (white >> 16) / 3, Integer.toHexString(green));
        assertEquals((white >> 8) & 255, (green >> 8) & 255, 2);
    }

    @Test
    void displayMenuTakesATabOutAndPutsItBack() throws Exception {
        start(GUIExample2.class);
        DraggableTab tab = find(w.getContentPane(), DraggableTab.class, new ArrayList<>()).get(0);
        // The Display menu is the first menu, and its first item belongs to the first tab, here
        // Light.
        AbstractButton item = w.getJMenuBar().getMenu(0).getItem(0);
        assertEquals("Light", item.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        // Once taken out of its dock, the tab has no parent.
        assertNull(tab.getParent());
        SwingUtilities.invokeAndWait(item::doClick);
        // The second click docks it again at its recorded place, and it shows once more.
        assertTrue(tab.isShowing());
    }

    static void click(Component component, int button) {
        // Only BUTTON1 and BUTTON3 are used here; any other button would get the right-button
        // mask.
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        // Only a release and a click are sent, with no press before them.
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false, button));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, mask, 0, 0, 1, false, button));
    }

    @Test
    void guiExample9sTimelineSetsAFramePlaysAndStops() throws Exception {
        start(GUIExample9.class);
        List<TimeLineFrame> cells = find(w.getContentPane(), TimeLineFrame.class, new ArrayList<>());
        // Cell index 25 stands for frame 25, and a left click there selects that frame.
        SwingUtilities.invokeAndWait(() -> click(cells.get(25), MouseEvent.BUTTON1));
        // Darkness runs from 1 at frame 10 to 0 at frame 40, the background from white at 5 to grey at 30.
        assertEquals(0.5f, ((Number) find("Light", NumberSpinner.class).get(0).getValue()).floatValue(), 1e-6);
        // Frame 25 is 15 of the 30 frames from 10 to 40, so darkness is 0.5. It is 20 of the 25
        // frames from 5 to 30, so the background has gone 0.8 of the way from white to grey, 0x99
        // per channel.
        assertEquals(0x999999, pixels()[0]);

        GLAnimatorControl animator = w.canvas.getAnimator();
        TimeLine timeline = find(w.getContentPane(), TimeLine.class, new ArrayList<>()).get(0);
        List<JButton> playAndStop = find(timeline, JButton.class, new ArrayList<>());
        // The first button plays, swapping an FPSAnimator in for the canvas's own animator.
        SwingUtilities.invokeAndWait(playAndStop.get(0)::doClick);
        assertTrue(w.canvas.getAnimator() instanceof FPSAnimator);
        assertNotSame(animator, w.canvas.getAnimator());
        int frame = Window.timeUnit.getCurrentFrame();
        // Waits up to two seconds for the frame counter to move.
        for (int tries = 0; tries < 100 && Window.timeUnit.getCurrentFrame() == frame; tries++) {
            Thread.sleep(20);
        }
        assertTrue(Window.timeUnit.getCurrentFrame() != frame);
        // The second button stops play, puts the original animator back and halts time.
        SwingUtilities.invokeAndWait(playAndStop.get(1)::doClick);
        assertSame(animator, w.canvas.getAnimator());
        assertFalse(Window.timeUnit.isRunning());

        // A right click before the start frame makes that frame the start and the old start the end.
        RepeaterFrame repeater = find(w.getContentPane(), RepeaterFrame.class, new ArrayList<>()).get(2);
        SwingUtilities.invokeAndWait(() -> click(repeater, MouseEvent.BUTTON3));
        assertEquals(2, Window.timeUnit.getStartFrame());
        assertEquals(5, Window.timeUnit.getEndFrame());
    }

    static void choose(TimeLineFrame cell, String item) {
        // Items are clicked directly, without showing the popup, and every item with that text is
        // clicked.
        for (Component entry : cell.getComponentPopupMenu().getComponents()) {
            if (entry instanceof JMenuItem && ((JMenuItem) entry).getText().equals(item)) {
                ((JMenuItem) entry).doClick();
            }
        }
    }

    @Test
    void guiExample8KeyframesTheCameraOrientationFromACellsPopup() throws Exception {
        start(GUIExample8.class);
        List<TimeLineFrame> cells = find(w.getContentPane(), TimeLineFrame.class, new ArrayList<>());
        RotfParameter orientation = find("Camera Control", CameraRotation.class).get(0).getOrientation();
        float[] first = orientation.getValueAsFloatArray();
        SwingUtilities.invokeAndWait(() -> {
            // For each frame, a left click selects it, then the popup's "Add Keyframe" and
            // "orientation" entries are chosen on that cell.
            for (int frame : new int[]{10, 30}) {
                click(cells.get(frame), MouseEvent.BUTTON1);
                choose(cells.get(frame), "Add Keyframe");
                choose(cells.get(frame), "orientation");
            }
            // Turning the camera on frame 30 changes that keyframe.
            long when = System.currentTimeMillis();
            int mask = InputEvent.BUTTON1_DOWN_MASK;
            // Press at (100, 100), drag 200 pixels right, then release, all inside one
            // event-thread task.
            w.canvas.dispatchEvent(new MouseEvent(w.canvas, MouseEvent.MOUSE_PRESSED, when, mask, 100, 100, 1, false, MouseEvent.BUTTON1));
            // The drag carries its held button only in the modifiers mask, which is what
            // SwingUtilities.isLeftMouseButton reads.
            w.canvas.dispatchEvent(new MouseEvent(w.canvas, MouseEvent.MOUSE_DRAGGED, when, mask, 300, 100, 0, false, MouseEvent.NOBUTTON));
            w.canvas.dispatchEvent(new MouseEvent(w.canvas, MouseEvent.MOUSE_RELEASED, when, 0, 300, 100, 1, false, MouseEvent.BUTTON1));
        });
        // Takes a snapshot of the frame-30 orientation before moving to frame 20.
        RotfParameter second = new RotfParameter("second", orientation.getValueAsFloatArray());
        SwingUtilities.invokeAndWait(() -> click(cells.get(20), MouseEvent.BUTTON1));
        // Frame 20 is halfway between the keyframes at 10 and 30, so the orientation must equal
        // the slerp of the two at 0.5.
        assertArrayEquals(new RotfParameter("first", first).slerp(second, 0.5f).getValueAsFloatArray(),
                orientation.getValueAsFloatArray(), 1e-6f);
    }
}
