package tiger.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import tiger.core.GlslProgramParameter;

/**
 * One 7x15 cell of the timeline. It holds per-parameter inclusion flags and keyframe objects, and
 * its context menu switches between adding a keyframe and per-parameter checkboxes.
 */
public class TimeLineFrame extends JLabel {

    //the frame number of this button
    int frameNumber;
    //whether this frame is a keyframe
    boolean isKeyframe;
    //if a parameter is involved in this keyframe. 
    HashMap<GlslProgramParameter, Boolean> parameterInKeyframe;
    //a list of TigerParameterKeyframes in this frame 
    HashMap<GlslProgramParameter, TigerParameterKeyframe> tigerParameterKeyframes;

    /**
     * The flags are built from TimeLine.timeParameters as they are now. Parameters registered
     * later get no entry until the next reset.
     */
    public TimeLineFrame(int frameNumber) {
        //reset the parameters
        restartParameterInKeyframe();
        //intialize tigerParameterKeyframes
        tigerParameterKeyframes = new HashMap<>();
        //Let the button paint itself
        setOpaque(true);
        //set the frameNumber
        this.frameNumber = frameNumber;
        //Set the size of the button
        Dimension size = new Dimension(7, 15);
        // All three sizes are fixed, so a horizontal Box neither stretches nor shrinks the cell.
        setMaximumSize(size);
        setMinimumSize(size);
        setPreferredSize(size);
        //Set border
        setBorder(BorderFactory.createLineBorder(Color.black));
        //Set colour
        setBackground(Color.WHITE);
        //add a right click popup menu
        createFramePopupMenu();

        //set a clue as to what this button is
        setToolTipText("" + frameNumber);
    }

    //create a pop up menu for normal frames 
    private void createFramePopupMenu() {
        //create main popup menu
        JPopupMenu contextMenu = new JPopupMenu("Edit");
        // The label is also the action command that PopupActionListener compares against.
        contextMenu.add(makeMenuItem("Add Keyframe"));
        //add to button
        setComponentPopupMenu(contextMenu);
    }

    //create a pop up menu for keyframes
    private void createKeyframePopupMenu() {
        //create main popup menu
        JPopupMenu contextMenu = new JPopupMenu("Edit");
        //add all the time varying paramaters as option to disable or enable keyframe
        JCheckBoxMenuItem menuItem;
        for (GlslProgramParameter parameter : TimeLine.timeParameters) {
            // The checkbox text is the parameter name. setParameterInKeyframe(String) looks the
            // parameter up by that name.
            menuItem = new JCheckBoxMenuItem(parameter.name, isParameterInKeyframe(parameter));
            menuItem.addActionListener(new PopupActionListener());
            contextMenu.add(menuItem);
        }
        contextMenu.addSeparator();
        contextMenu.add(makeMenuItem("Delete Keyframe"));
        //add to button
        setComponentPopupMenu(contextMenu);
    }

    //set everything to false again
    private void restartParameterInKeyframe() {
        // A new map with every registered parameter set to false. It runs on construction,
        // makeKeyframe and removeKeyframe.
        parameterInKeyframe = new HashMap<>();
        for (GlslProgramParameter parameter : TimeLine.timeParameters) {
            parameterInKeyframe.put(parameter, false);
        }
    }

    //Create a menu item for in a context menu
    protected JMenuItem makeMenuItem(String label) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(new PopupActionListener());
        return item;
    }

    //handle the option selections
    class PopupActionListener implements ActionListener {

        /**
         * Any command other than the two fixed labels is taken as a parameter name from a
         * checkbox.
         */
        public void actionPerformed(ActionEvent actionEvent) {
            //add keyframe? then set this frame into keyframe mode
            if ("Add Keyframe".equals(actionEvent.getActionCommand())) {
                makeKeyframe();
                //delete keyframe? then remove keyframe options
            } else if ("Delete Keyframe".equals(actionEvent.getActionCommand())) {
                removeKeyframe();
                //otherwise it must be a parameter change specification
            } else {
                setParameterInKeyframe(actionEvent.getActionCommand(), ((JCheckBoxMenuItem) actionEvent.getSource()).isSelected());
            }
        }
    }

    /**
     * Only the matching frame turns grey. Any other value, such as -1, turns it white.
     */
    public void redraw(int frame) {
        //Use the frameNumber to see if it desires to be another colour
        if (frameNumber == frame) {
            setBackground(Color.GRAY);
        } else {
            setBackground(Color.WHITE);
        }
    }
    //Keyframe stuff

    public boolean isKeyframe() {
        return isKeyframe;
    }

    //turns this button into a keyframe
    public void makeKeyframe() {
        // Calling this on an existing keyframe clears its parameter flags, but the stored keyframe
        // objects stay.
        restartParameterInKeyframe();
        try {
            // Set before the icon is read. If reading fails, the frame is still a keyframe, but it
            // keeps its old popup menu.
            isKeyframe = true;
            Image img = ImageIO.read(getClass().getResource("/resources/key2.png"));
            setIcon(new ImageIcon(img));
            createKeyframePopupMenu();
        } catch (IOException ex) {
            Logger.getLogger(TimeLineFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //turns the button into a non keyframe
    public void removeKeyframe() {
        // The stored keyframe objects remain. Rescans skip them because isKeyframe and the flags
        // are false.
        isKeyframe = false;
        setIcon(null);
        createFramePopupMenu();
        restartParameterInKeyframe();
    }

    //change the involvement of a parameter in this keyframe
    public void setParameterInKeyframe(String parameterName, boolean isInKeyframe) {
        //find the corresponding parameter
        for (GlslProgramParameter parameter : TimeLine.timeParameters) {
            // If several parameters share a name, only the first one is changed.
            if (parameter.name.equals(parameterName)) {
                //set the correct status
                setParameterInKeyframe(parameter, isInKeyframe);
                break;
            }
        }
    }

    //change the involvement of a parameter in this keyframe
    public void setParameterInKeyframe(GlslProgramParameter parameter, boolean isInKeyframe) {
        // true stores a new keyframe from the parameter's factory and replaces any earlier one.
        // false drops the stored keyframe.
        parameterInKeyframe.put(parameter, isInKeyframe);
        if (isInKeyframe) {
            createInTigerParameterKeyframes(parameter);
        } else {
            removeFromTigerParameterKeyframes(parameter);
        }
        // Rebuilt so the checkboxes show the new state.
        createKeyframePopupMenu();
    }

    //knows if a certain parameter is involved in this keyframe or not
    public boolean isParameterInKeyframe(GlslProgramParameter parameter) {
        // Unboxing throws NullPointerException for a parameter that has no entry in the map.
        return parameterInKeyframe.get(parameter);
    }

    //create a keyframe for a parameter for this timeline button/frame
    public void createInTigerParameterKeyframes(GlslProgramParameter parameter) {
        // Needs a factory registered through TimeLine.setFactoryForParameter.
        tigerParameterKeyframes.put(parameter, TimeLine.getFactoryForParameter(parameter).getKeyFrameForParameter(parameter, frameNumber));
    }

    public void putInTigerParameterKeyframes(TigerParameterKeyframe keyframe) {
        tigerParameterKeyframes.put((GlslProgramParameter) keyframe.getParameter(), keyframe);
    }

    //get access to a keyframe
    public TigerParameterKeyframe getTigerParameterKeyframe(GlslProgramParameter parameter) {
        return tigerParameterKeyframes.get(parameter);
    }

    //updates the value of a keyframe
    public void updateTigerParameterKeyframe(GlslProgramParameter parameter) {
        // Unticked parameters keep their stored keyframe value.
        if (isParameterInKeyframe(parameter)) {
            tigerParameterKeyframes.get(parameter).updateValueOnKeyframe();
        }
    }

    //removes a keyframe
    public void removeFromTigerParameterKeyframes(GlslProgramParameter parameter) {
        tigerParameterKeyframes.remove(parameter);
    }

    public int getFrameNumber() {
        return frameNumber;
    }
}
