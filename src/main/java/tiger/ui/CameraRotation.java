/*
 * A round knob that rotates the viewer's camera in two modes. Pressing on the small spot and
 * dragging moves the spot around the rim and rolls the camera about z by the change in angle.
 * Pressing elsewhere inside the circle and dragging acts as a trackball, turning vertical and
 * horizontal drag into x and y rotations. Both paths build a rotation and compose it onto the
 * viewer's orientation through rotate.
 */
package tiger.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

import tiger.core.RotfParameter;
import tiger.core.Vec3fParameter;

public class CameraRotation extends JComponent implements MouseListener, MouseMotionListener {

    TigerExaminerViewer ev;
    
    int lastX, lastY;
    /**
     * Spot angle from the previous drag; each spot drag applies only the difference from it.
     */
    float lastTheta;
    float xRads, yRads, zRads;
    protected float rotateSpeed = 1.0f;

    private boolean trackball;
    RotfParameter defaultRotation;
    
    /**
     * Knob radius in pixels; the knob fills the 100x100 preferred size.
     */
    private static final int radius = 50;
    private static final int spotRadius = 7;
    /**
     * Spot angle in radians, zero at the top of the knob and increasing clockwise on screen.
     */
    private double theta;
    private Color knobColor, spotColor;
    private boolean pressedOnSpot;

    public CameraRotation(TigerExaminerViewer ev) 
    {
        // Chains to the other constructors for the knob state and mouse listeners, then stores the
        // viewer that rotations are applied to.
        this();
        this.ev = ev;
    }

    public CameraRotation() {
        this(0.0);
    }

    public CameraRotation(double initTheta) {
        this(initTheta, Color.gray, Color.black);
    }

    public CameraRotation(double initTheta, Color initKnobColor,
            Color initSpotColor) 
    {
        theta = initTheta;
        pressedOnSpot = false;
        trackball = false;
        knobColor = initKnobColor;
        spotColor = initSpotColor;

        addMouseListener(this);
        addMouseMotionListener(this);
    }

    public void paint(Graphics g) {
        g.setColor(knobColor);
        g.fillOval(0, 0, radius * 2, radius * 2);
        Point pt = getSpotCenter();
        int xc = (int) pt.getX();
        int yc = (int) pt.getY();
        g.setColor(spotColor);
        g.fillOval(xc - spotRadius, yc - spotRadius, spotRadius * 2, spotRadius * 2);
    }

    public Dimension getPreferredSize() {
        return new Dimension(100, 100);
    }
    public Dimension getMinimumSize()
    { return new Dimension(100,100); }

    public double getAngle() {
        return theta;
    }

    /**
     * Places the spot 43 pixels from the center so it stays inside the knob; for example theta =
     * pi/2 gives (93, 50), on the right edge.
     */
    private Point getSpotCenter() {
        int r = radius - spotRadius;
        int xcp = (int) (r * Math.sin(theta));
        int ycp = (int) (r * Math.cos(theta));
        int xc = radius + xcp;
        int yc = radius - ycp;
        return new Point(xc, yc);
    }

    private boolean isOnSpot(Point pt) {
        // A press counts as on the spot only when it lands strictly within 7 pixels of the spot's
        // center.
        return pt.distance(getSpotCenter()) < spotRadius;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) 
    {
        if(defaultRotation == null) 
        {
            defaultRotation = ev.getCameraParameters().getOrientation();
        }
        Point mouseLoc = e.getPoint();
        pressedOnSpot = isOnSpot(mouseLoc);
        // Trackball mode starts only for presses off the spot and strictly inside the circle; for
        // example (95, 50) is 45 from the center and 2025 < 2500, so it qualifies, while a press
        // in a corner of the square starts neither mode.
        if(!pressedOnSpot 
        && (mouseLoc.x - radius)*(mouseLoc.x - radius) + 
           (mouseLoc.y - radius)*(mouseLoc.y - radius)   < radius*radius)
        {
            trackball = true;
            lastX = mouseLoc.x;
            lastY = mouseLoc.y;
        }
    }

    public void mouseReleased(MouseEvent e) {
        // Releasing ends both modes, so the next press decides the mode again.
        pressedOnSpot = false;
        trackball = false;
    }
    public void mouseMoved(MouseEvent e) { } 

    public void mouseDragged(MouseEvent e) 
    {
        if (pressedOnSpot) 
        {
            int mx = e.getX();
            int my = e.getY();
            int mxp = mx - radius;
            // Screen y grows downward, so it is flipped to make atan2(x, y) zero at the top and
            // positive clockwise, matching getSpotCenter.
            int myp = radius - my;
            theta = Math.atan2(mxp, myp);
            // Only the change from the previous drag's angle is applied; moving the spot from 0 to
            // 0.1 rad rolls the camera by 0.1 rad.
            zRads = (float) theta - lastTheta;
            xRads = 0f;
            yRads = 0f;
            lastTheta = (float) theta;
            RotfParameter xRot = new RotfParameter(Vec3fParameter.X_AXIS, xRads);
            RotfParameter yRot = new RotfParameter(Vec3fParameter.Y_AXIS, yRads);
            RotfParameter zRot = new RotfParameter(Vec3fParameter.Z_AXIS, zRads);
            // With xRads and yRads zero, the x and y factors are zero-angle rotations, so the
            // product reduces to the z roll.
            RotfParameter newRot = yRot.times(xRot);
            newRot = zRot.times(newRot);
            rotate(newRot);
            repaint();
        }
        else if(trackball)
        {
            int dx = e.getX() - lastX;
            int dy = e.getY() - lastY;
            lastX = e.getX();
            lastY = e.getY();
            zRads = 0f;
            // At speed 1 one pixel turns pi/1000 rad, so 100 pixels is about 0.31 rad (18
            // degrees); dragging down or right gives negative angles.
            xRads = -(float) Math.PI * dy * rotateSpeed / 1000f;
            yRads = -(float) Math.PI * dx * rotateSpeed / 1000f;
            RotfParameter xRot = new RotfParameter(Vec3fParameter.X_AXIS, xRads);
            RotfParameter yRot = new RotfParameter(Vec3fParameter.Y_AXIS, yRads);
            RotfParameter zRot = new RotfParameter(Vec3fParameter.Z_AXIS, zRads);
            // Composed as z times (y times x), with z zero here, and then post-multiplied onto the
            // current orientation by rotate.
            RotfParameter newRot = yRot.times(xRot);
            newRot = zRot.times(newRot);
            rotate(newRot);
        }
    }
    
    /**
     * Reads and writes go straight to the viewer, so this widget keeps no orientation of its own.
     */
    public RotfParameter getOrientation()
    {
        return ev.getOrientation();
    }
    
    public void setOrientation(RotfParameter newOrientation)
    {
        ev.setOrientation( newOrientation );
    }

    public void rotate(RotfParameter newRot) {
        setOrientation( getOrientation().times(newRot) );
    }
}
