/*
 * Checks keyframe interpolation of parameters and the frame clock that drives it. Keyframes are
 * chained both ways by link, and setParameterAtFrame on the first of a chain writes the target
 * parameter for any frame. Between two keyframes the value is interpolated. Before the first
 * keyframe it holds the first one's value, and past the last it holds the last one's. TimeUnit
 * counts frames from start to end and hands each frame to its updateables.
 */
package tiger.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import tiger.core.FloatArrayParameter;
import tiger.core.FloatParameter;
import tiger.core.RotfParameter;
import tiger.core.Vec3fParameter;

class KeyframeTest {

    /**
     * Sets both links so the chain is consistent in either direction.
     */
    private static void link(TigerParameterKeyframe first, TigerParameterKeyframe second) {
        first.setNext(second);
        second.setPrevious(first);
    }

    @Test
    void floatKeyframesHoldOutsideTheirFrames() {
        FloatParameter darkness = new FloatParameter("darkness", 0.15f);
        FloatKeyframe first = new FloatKeyframe(darkness, new FloatParameter("at10", 1), 10);
        link(first, new FloatKeyframe(darkness, new FloatParameter("at40", 0), 40));
        // Frame 5, before the keyframe at 10, gives that keyframe's 1, overwriting the initial
        // 0.15. Frame 50 is past 40 and gives 0.
        first.setParameterAtFrame(5);
        assertEquals(1, darkness.getValue(), 1e-6);
        first.setParameterAtFrame(50);
        assertEquals(0, darkness.getValue(), 1e-6);
    }

    @Test
    void floatArrayKeyframesInterpolateEachElement() {
        FloatArrayParameter background = new FloatArrayParameter("background", new float[]{0, 0, 0, 1});
        FloatArrayKeyframe first = new FloatArrayKeyframe(background,
                new FloatArrayParameter("at5", new float[]{1, 1, 1, 1}), 5);
        link(first, new FloatArrayKeyframe(background,
                new FloatArrayParameter("at30", new float[]{0.5f, 0, 0.5f, 1}), 30));
        // Frame 15 is 0.4 of the way from 5 to 30. So 1 + 0.4 × (0.5 - 1) = 0.8 and 1 + 0.4 × (0 -
        // 1) = 0.6, element by element.
        first.setParameterAtFrame(15);
        assertArrayEquals(new float[]{0.8f, 0.6f, 0.8f, 1}, background.getValueAsFloatArray(), 1e-6f);
        first.setParameterAtFrame(0);
        assertArrayEquals(new float[]{1, 1, 1, 1}, background.getValueAsFloatArray(), 1e-6f);
        first.setParameterAtFrame(60);
        assertArrayEquals(new float[]{0.5f, 0, 0.5f, 1}, background.getValueAsFloatArray(), 1e-6f);
    }

    @Test
    void rotfKeyframesSlerpAndHold() {
        RotfParameter orientation = new RotfParameter();
        RotfKeyframe first = new RotfKeyframe(orientation, 10);
        RotfParameter quarterTurn = new RotfParameter(Vec3fParameter.Z_AXIS, (float) Math.PI / 2);
        link(first, new RotfKeyframe(orientation, quarterTurn, 20));
        // Halfway from 10 to 20 gives an eighth turn about z, taking x to (√0.5, √0.5, 0).
        first.setParameterAtFrame(15);
        Vec3fParameter turned = orientation.rotateVector(Vec3fParameter.X_AXIS);
        assertEquals(Math.sqrt(0.5), turned.x(), 1e-5);
        assertEquals(Math.sqrt(0.5), turned.y(), 1e-5);
        first.setParameterAtFrame(30);
        assertArrayEquals(quarterTurn.getValueAsFloatArray(), orientation.getValueAsFloatArray(), 1e-6f);
        first.setParameterAtFrame(0);
        assertArrayEquals(new float[]{0, 0, 0, 1}, orientation.getValueAsFloatArray(), 1e-6f);
    }

    @Test
    void timeUnitWrapsBetweenStartAndEnd() {
        TimeUnit timeUnit = new TimeUnit();
        timeUnit.setStartFrame(10);
        timeUnit.setEndFrame(12);
        List<Integer> frames = new ArrayList<>();
        timeUnit.addUpdateable(frames::add);
        timeUnit.start();
        for (int i = 0; i < 4; i++) {
            // Frames run 10, 11, 12 and then wrap back to 10, so the end frame is included. The
            // update after stop adds nothing.
            timeUnit.updateAll();
        }
        timeUnit.stop();
        timeUnit.updateAll();
        assertEquals(List.of(10, 11, 12, 10), frames);
    }
}
