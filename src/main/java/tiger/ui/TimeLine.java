package tiger.ui;

import com.jogamp.opengl.util.FPSAnimator;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tiger.core.FloatParameter;
import tiger.core.GlslProgramParameter;
import tiger.core.Window;

/**
 * Timeline editor with a fixed row of 150 repeater cells and 150 frame cells. It registers itself
 * with Window.timeUnit so that every played or selected frame sets the keyframed parameters and
 * highlights that frame's cell.
 */
public class TimeLine extends ComponentGroup implements Updatable {

    //a list of the keyframes in the timeline editor
    ArrayList<TigerParameterKeyframe> keyframes;

    //a list of the first keyframes of every parameter
    HashMap<GlslProgramParameter, TigerParameterKeyframe> firstKeyframes;
    //the amount of frames in the timeline
    int amount;
    //list of all the timeline parameters
    public static ArrayList<GlslProgramParameter> timeParameters;
    //a specific keyframe factory for each parameter
    public static HashMap<GlslProgramParameter, KeyframeFactory> keyframeFactories;
    //view to manipulate the framerate
    ComponentGroup frame_controller;
    //view to select the start and end frame
    RepeaterFrame[] repeater;
    //framerate
    FloatParameter framerate;
    //the timeline frames
    TimeLineFrame[] timeframes;

    public Window getWindow() {
        return window;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    Window window = null;

    public TimeLine() {
        super("Timeline:");
        //keyframes
        keyframes = new ArrayList<>();
        firstKeyframes = new HashMap<>();
        //init dependencies
        if (timeParameters == null) {
            // The list is static and shared. It has to exist before any TimeLineFrame is built,
            // because each frame reads it in its constructor.
            timeParameters = new ArrayList<>();
        }
        //amount of timeframes
        amount = 150;
        // The last valid index, 149 for 150 frames. Playback wraps back to the start frame after
        // it.
        Window.timeUnit.setEndFrame(amount - 1);
        //keyframes
        timeframes = new TimeLineFrame[amount];
        repeater = new RepeaterFrame[amount];

        //Add it as updatable
        Window.timeUnit.addUpdateable(this);
        //set the length
        Window.timeUnit.setLength(amount);
        //add the buttons
        addButtons();
        //add the repeater
        RepeaterFrame repeaterFrame;
        // A left click sets the loop start and a right click sets the loop end. Other buttons
        // change neither, but still redraw.
        MouseListener repeaterMl = new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent me) {
                //set the start or end frame on the timeUnit
                int frameNumber = ((RepeaterFrame) me.getSource()).getFrameNumber();
                //If it was a left mouse click, set the start frame of the timeUnit
                if (SwingUtilities.isLeftMouseButton(me)) {
                    Window.timeUnit.setStartFrame(frameNumber);
                    //If it was a right mouse click, set the end frame of the timeUnit
                } else if (SwingUtilities.isRightMouseButton(me)) {
                    Window.timeUnit.setEndFrame(frameNumber);
                }//Swap the value if the start frame got higher than the end frame
                // Keeps start at or below end. With start 10 and end 40, a right click on frame 5
                // gives end 5, and the swap turns that into start 5 and end 10.
                if (Window.timeUnit.getStartFrame() > Window.timeUnit.getEndFrame()) {
                    int start = Window.timeUnit.getEndFrame();
                    Window.timeUnit.setEndFrame(Window.timeUnit.getStartFrame());
                    Window.timeUnit.setStartFrame(start);
                }
                //Redraw the repeater
                redrawRepeater();
            }

            @Override
            public void mousePressed(MouseEvent me) {
            }

            @Override
            public void mouseReleased(MouseEvent me) {
            }

            @Override
            public void mouseEntered(MouseEvent me) {
            }

            @Override
            public void mouseExited(MouseEvent me) {
            }
        };
        Box box = Box.createHorizontalBox();
        for (int i = 0; i < amount; i++) {
            repeaterFrame = new RepeaterFrame(i);
            box.add(repeaterFrame);
            repeaterFrame.addMouseListener(repeaterMl);
            repeater[i] = repeaterFrame;
        }
        add(box);

        // Selecting a frame cell makes it the current frame and sets every keyframed parameter for
        // it.
        MouseListener tlfMl = new MouseListener() {
            public void mouseClicked(MouseEvent me) {
            }

            public void mousePressed(MouseEvent me) {
            }

            public void mouseReleased(MouseEvent me) {
                // Setting the frame writes parameter values from the keyframes. While this is
                // true, ParamChangeListener ignores those writes, so they are not stored back into
                // keyframes.
                ignoreChangeListeners = true;
                TimeLineFrame button = (TimeLineFrame) me.getComponent();
                //redraw all the frames back to their original state
                clear();
                // The chains must be rebuilt before setCurrentFrame, because its update walks the
                // keyframes list.
                rescanKeyframes();
                Window.timeUnit.setCurrentFrame(button.getFrameNumber());
                //set the values of the parameters that have a keyframe on the frameNumber
                ignoreChangeListeners = false;
            }

            public void mouseEntered(MouseEvent me) {
            }

            public void mouseExited(MouseEvent me) {
            }
        };
        TimeLineFrame timeFrame;
        box = Box.createHorizontalBox();
        for (int i = 0; i < amount; i++) {
            timeFrame = new TimeLineFrame(i);
            box.add(timeFrame);
            //store items
            timeframes[i] = timeFrame;
            //Add mouse listener
            timeframes[i].addMouseListener(tlfMl);
        }
        add(box);
    }

    //Update the parameters from all keyframes
    @Override
    public void update(int frame) {
        //Update all the keyframes
        for (TigerParameterKeyframe keyframe : keyframes) {
            // Called by TimeUnit with the frame to show. The frame must be within 0..amount-1,
            // since it indexes timeframes.
            keyframe.setParameterAtFrame(frame);
        }
        // Every cell turns white first, so only the current frame stays grey.
        clear();
        timeframes[frame].redraw(frame);
    }
    /**
     * True while playing and while a selected frame is applied. Only the stop button and the end
     * of a frame selection set it back to false.
     */
    private boolean ignoreChangeListeners = false;

    private void addButtons() {
        final Box box = Box.createHorizontalBox();
        //start button
        JButton start = new JButton();
        // The chains are rebuilt before the TimeUnit starts, so the first played frame uses the
        // current keyframes.
        start.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                //Scan through all the keyframes
                rescanKeyframes();
                //Start the timeUnit
                Window.timeUnit.start();
                //Make sure no change listeners in the animation activate while animating
                ignoreChangeListeners = true;
                System.out.println("Desired FPS:" + framerate.getValue());
                // The FPS value is cut to an int, so 25.9 gives 25. The true argument asks JOGL to
                // schedule at a fixed rate.
                FPSAnimator new_animator = new FPSAnimator((int) framerate.getValue(), true);
                window.swapAnimators(new_animator);
            }
        });
        // If the image cannot be read, the button stays without an icon.
        try {
            Image img = ImageIO.read(getClass().getResource("/resources/play.png"));
            start.setIcon(new ImageIcon(img));
        } catch (IOException ex) {
        }

        //stop button
        JButton stop = new JButton();
        stop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Window.timeUnit.stop();
                ignoreChangeListeners = false;
                // Stop, unlike pause, keeps the current frame but does not store the elapsed time.
                window.animatorFromBackup();
            }
        });
        try {
            Image img = ImageIO.read(getClass().getResource("/resources/stop.png"));
            stop.setIcon(new ImageIcon(img));
        } catch (IOException ex) {
        }

        Dimension size = new Dimension(25, 25);
        start.setPreferredSize(size);
        stop.setPreferredSize(size);

        //Add items
        box.add(start);
        box.add(stop);

        //framerate FPS 
        //create a parameter for the framerate editor
        framerate = new FloatParameter("FPS", 25.0F);
        frame_controller = new ComponentGroup("FPS");
        frame_controller.add(new NumberSpinner(framerate, false, 0.0F, 120.0F));
        box.add(frame_controller);
        //Add a fill panel
        box.add(new JPanel());
        add(box);
    }

    //setter for the fps
    public void setFPS(int newFPS) {
        // Only the parameter changes. A running animator keeps its rate until play is pressed
        // again.
        framerate.setValue(newFPS);
    }

    //add a keyframe to the timeLine
    public void addParameterKeyframe(TigerParameterKeyframe keyframe) {
        // Keyframes for parameters not registered through addTimeVaryingParameter are dropped,
        // together with their whole next chain.
        if (timeParameters.contains(keyframe.getParameter())) {
            keyframes.add(keyframe);
            // makeKeyframe clears every parameter flag on the frame. It runs only once per frame,
            // so parameters already on this keyframe are kept.
            if (!timeframes[keyframe.getFrameNumber()].isKeyframe()) {
                timeframes[keyframe.getFrameNumber()].makeKeyframe();
            }
            timeframes[keyframe.getFrameNumber()].setParameterInKeyframe((GlslProgramParameter) keyframe.getParameter(), true);
            // This has to come after setParameterInKeyframe. That call stores a new keyframe from
            // the factory, and this line replaces it with the given one.
            timeframes[keyframe.getFrameNumber()].putInTigerParameterKeyframes(keyframe);
            //check if this keyframe has a next one
            if (keyframe.hasNext()) {
                //add this keyframe too
                addParameterKeyframe(keyframe.next);
            }

            // Runs once for each keyframe in the chain. The recursion depth equals the chain
            // length.
            redrawRepeater();
        }
    }

    //add a time varying parameter
    public void addTimeVaryingParameter(GlslProgramParameter parameter) {
        // Every call adds one more listener. Registering the same parameter twice gives it two
        // list entries and two listeners.
        timeParameters.add(parameter);
        //add a change listener to update the keyframes
        parameter.addChangeListener(new ParamChangeListener());

    }

    //give every parameter a specific keyframe factory using its type
    public static void setFactoryForParameter(GlslProgramParameter parameter, KeyframeFactory factory) {
        //init dependencies
        if (keyframeFactories == null) {
            keyframeFactories = new HashMap<>();
        }
        //put the factory together with the parameter into the map
        keyframeFactories.put(parameter, factory);
    }

    //gives the keyframefactory of the parameter
    public static KeyframeFactory getFactoryForParameter(GlslProgramParameter parameter) {
        // Throws NullPointerException if no factory was ever set, and returns null for a parameter
        // without a factory.
        return keyframeFactories.get(parameter);
    }

    /**
     * Rebuilds all chains from the frame cells. It creates no keyframe itself.
     */
    public void addKeyframe() {
        rescanKeyframes();
    }

    //rescans the whole timeline and makes chains of the keyframes
    private void rescanKeyframes() {

        //remove previous keyframe chain list
        firstKeyframes = new HashMap<>();
        //iterate through all frames
        for (TimeLineFrame frame : timeframes) {
            //check only keyframes
            if (frame.isKeyframe) {
                //check all time varying parameters
                for (GlslProgramParameter parameter : timeParameters) {
                    //if the frame has a keyframe for the parameter, do stuff
                    if (frame.isParameterInKeyframe(parameter)) {
                        //if this is the first keyframe in the chain
                        if (firstKeyframes.get(parameter) == null) {
                            // The first keyframe in frame order becomes the head. Its old links
                            // are cut, so chains from earlier scans do not survive.
                            TigerParameterKeyframe firstKeyframe = frame.getTigerParameterKeyframe(parameter);
                            firstKeyframe.setNext(null);
                            firstKeyframe.setPrevious(null);
                            firstKeyframes.put(parameter, frame.getTigerParameterKeyframe(parameter));

                        } else {
                            //the end of the list
                            TigerParameterKeyframe lastKeyframe = firstKeyframes.get(parameter);
                            //move to the end of the chain
                            while (lastKeyframe.next != null) {
                                lastKeyframe = lastKeyframe.next;
                            }
                            //Put the keys together
                            TigerParameterKeyframe nextKeyframe = frame.getTigerParameterKeyframe(parameter);
                            // Appending walks the whole chain each time, so a parameter with n
                            // keyframes costs about n squared steps.
                            lastKeyframe.setNext(nextKeyframe);
                            nextKeyframe.setPrevious(lastKeyframe);
                            // The new tail is cut off, so the next append stops at it. Only chain
                            // heads end up in keyframes, in HashMap order.
                            nextKeyframe.setNext(null);
                        }
                    }
                }
            }
        }
        //Get all the first keyframes to start the updating
        keyframes = new ArrayList<TigerParameterKeyframe>(firstKeyframes.values());
    }

    //rescans the whole timeline and makes the chain of keyframes for one parameter
    private void rescanKeyframesForParameter(GlslProgramParameter parameter) {

        //remove previous keyframe chain list
        firstKeyframes.remove(parameter);
        //iterate through all frames
        for (TimeLineFrame frame : timeframes) {
            //check only keyframes
            if (frame.isKeyframe) {

                //if the frame has a keyframe for the parameter, do stuff
                if (frame.isParameterInKeyframe(parameter)) {
                    //if this is the first keyframe in the chain
                    if (firstKeyframes.get(parameter) == null) {
                        // Same chain building as rescanKeyframes, for one parameter only. The
                        // keyframes list is left as it is, so a changed head is used only after
                        // the next full rescan.
                        TigerParameterKeyframe firstKeyframe = frame.getTigerParameterKeyframe(parameter);
                        firstKeyframe.setNext(null);
                        firstKeyframe.setPrevious(null);
                        firstKeyframes.put(parameter, frame.getTigerParameterKeyframe(parameter));

                    } else {
                        //the end of the list
                        TigerParameterKeyframe lastKeyframe = firstKeyframes.get(parameter);
                        //move to the end of the chain
                        while (lastKeyframe.next != null) {
                            lastKeyframe = lastKeyframe.next;
                        }
                        //Put the keys together
                        TigerParameterKeyframe nextKeyframe = frame.getTigerParameterKeyframe(parameter);
                        lastKeyframe.setNext(nextKeyframe);
                        nextKeyframe.setPrevious(lastKeyframe);
                        nextKeyframe.setNext(null);
                    }
                }
            }
        }
    }

    public void clear() {
        //redraw all frames/buttons
        for (int i = 0; i < amount; i++) {
            // -1 matches no frame number, so every cell turns white.
            timeframes[i].redraw(-1);
        }
        //redraw the repeater
        redrawRepeater();
    }

    public void redrawRepeater() {
        //Redraw every repeater frame with the current start and end frame
        for (int i = 0; i < amount; i++) {
            repeater[i].redraw(Window.timeUnit.getStartFrame(), Window.timeUnit.getEndFrame());
        }
    }

    /**
     * Reacts to edits of a registered parameter. The event source is cast to GlslProgramParameter.
     */
    private class ParamChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {

            // While paused on a keyframe cell, the edited value is written into that cell's
            // keyframe. This happens only if the parameter is ticked there.
            if (!ignoreChangeListeners) {
                //Rescan the keyframes so the keyframes are organized correctly
                rescanKeyframesForParameter((GlslProgramParameter) e.getSource());
                //If this is a keyframe, make sure to force update it
                if (!Window.timeUnit.isRunning() && timeframes[Window.timeUnit.getCurrentFrame()].isKeyframe) {
                    //update the value on the currentframe if it is a correct keyframe
                    timeframes[Window.timeUnit.getCurrentFrame()].updateTigerParameterKeyframe((GlslProgramParameter) e.getSource());
                }
            }
        }
    }
}
