package tiger.ui;

import java.util.ArrayList;

//Keeps track of a time line bar, everything is calculated in frames
public class TimeUnit {

    //The start time in milliseconds
    long startTime;
    //length in frames
    int length;
    //The frame where the timeline starts
    int startFrame;
    //Another frame where the timeline should stop running
    int endFrame;
    //The items that should be updated for every frame that passes
    ArrayList<Updatable> updatables;
    //running or paused
    int running;
    //The current time in milliseconds
    long currentTime;
    //The current frame of the animation
    int currentFrame = 0;

    public TimeUnit() {
        // (int) Long.MAX_VALUE is -1, so this gives length -1 and endFrame -2 until setters
        // replace them, as TimeLine does.
        this(Long.MAX_VALUE);
    }
   
    public TimeUnit(long length) { 
        startFrame = 0;
        //Set end frame and length
        endFrame = (int) length - 1;
        this.length = (int) length;
        //This is a list of item that need to be updated 
        updatables = new ArrayList<Updatable>();
        //Set the starting time of this unit
        startTime = System.currentTimeMillis();
        //Not running
        running = 0;
    }

    //Get the current time in milliseconds
    public long getCurrenTime(){
        return currentTime;
    }

    public void addUpdateable(Updatable item) {
        updatables.add(item);
    }

    public void updateAll() {
        // running is 1 while playing and 0 otherwise. Update uses the current frame before
        // advancing. With start 10 and end 19 the length is 10, and frame 19 advances to 10 + (19
        // + 1 - 10) % 10 = 10.
        if (running == 1) {
            
            //Update the length
            length = endFrame - startFrame + 1;
            //Update all objects
            for (Updatable item : updatables) {
                //Update all the timeline items
                item.update(currentFrame);
            }
            //Advance to the next frame, wrapping within the start and end frame
            currentFrame = startFrame + (currentFrame + 1 - startFrame) % length;
        }
    }

    public void start() {
        // Starting while already running does nothing. Otherwise the current frame is clamped into
        // start..end.
        if (running == 0) {
            //reset the timer
            startTime = System.currentTimeMillis() - currentTime;
            //start timeline at the specific start time
            if (currentFrame < startFrame) {
                currentFrame = startFrame;
            } else if (currentFrame > endFrame) {                
                currentFrame = endFrame;
            }            
            running = 1;
        }
    }

    public void stop() {
        if (running == 1) {
            running = 0;
        }
    }

    public void pause() {
        if (running == 1) {
            currentTime = System.currentTimeMillis() - startTime;
            running = 0;
        }
    }

    public boolean isRunning() {
        return running == 1;
    }

    public void setCurrentTime(long newTime) {
        currentTime = newTime;
        // Moves the start time back, so the elapsed time equals newTime.
        startTime = System.currentTimeMillis() - currentTime;
        for (Updatable item : updatables) {
            // The current frame, which the time does not change.
            item.update(currentFrame);
        }
    }

    public int getStartFrame() {
        return startFrame;
    }

    public int getEndFrame() {
        return endFrame;
    }

    public void setStartFrame(int startFrame) {
        // No ordering or range check. TimeLine's repeater swaps start and end when needed.
        this.startFrame = startFrame;
    }

    public void setEndFrame(int endFrame) {
        this.endFrame = endFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        // No range check. Updatables receive the value as it is.
        this.currentFrame = currentFrame;
        for (Updatable item : updatables) {
            item.update(currentFrame);
        }
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public long getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
