/*
 * Builds the main window's docking layout with the javadocking library. There are three tab docks:
 * one for the canvas, one horizontal and one vertical. Each sits in its own split dock, and the
 * split docks are placed in two Swing split panes, with a minimizer strip along the bottom. The
 * constructor registers the dock model with DockingManager, then adds maximizer, minimizer and
 * externalizer visualizers owned by the frame. Callers then add the OpenGL canvas through
 * addCanvas and panels through addHorizontalTab or addVerticalTab, each of which wraps the panel
 * with state actions, appends it as the last tab, lists it in the Display menu and records a
 * docking path.
 */
package tiger.ui;

import com.javadocking.DockingManager;
import com.javadocking.dock.BorderDock;
import com.javadocking.dock.FloatDock;
import com.javadocking.dock.Position;
import com.javadocking.dock.SplitDock;
import com.javadocking.dock.TabDock;
import com.javadocking.dock.docker.BorderDocker;
import com.javadocking.dock.factory.LeafDockFactory;
import com.javadocking.dock.factory.ToolBarDockFactory;
import com.javadocking.dockable.DefaultDockable;
import com.javadocking.dockable.Dockable;
import com.javadocking.dockable.DockableState;
import com.javadocking.dockable.StateActionDockable;
import com.javadocking.dockable.action.DefaultDockableStateActionFactory;
import com.javadocking.model.DefaultDockingPath;
import com.javadocking.model.DockingPath;
import com.javadocking.model.FloatDockModel;
import com.javadocking.visualizer.DockingMinimizer;
import com.javadocking.visualizer.FloatExternalizer;
import com.javadocking.visualizer.SingleMaximizer;

import gleem.ExaminerViewer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.media.opengl.awt.GLCanvas;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;

/**
 * <p> Title: TigerPanels </p>
 * <p> Description: creates and manages the dockable panels of the GUI</p>
 */
public class TigerPanels extends JPanel
{

    /**
     * Owner of the dock model's root docks and visualizers, and the window repacked after each tab
     * is added.
     */
    private JFrame frame;
    /**
     * The three tab docks are public fields filled in by initTabDocks.
     */
    public TabDock vertical;
    public TabDock horizontal;
    public TabDock canvas;
    JSplitPane leftSplitPane;
    JSplitPane splitPane;
    FloatDockModel dockModel;
    /**
     * Display menu, which gets one check box item per dockable added through addMenuItem.
     */
    JMenu windowMenu;
    ExaminerViewer viewer;

    /**
    * This constructor is responsible for:
    * <br>Creating the base layout for the GUI
    * <br>Setting up the docking model, maximizer, minimizer and externalizer
    * <br>Creating the split panes holding the canvas, horizontal and vertical docks
    */
    
    public TigerPanels(JFrame frame)
    {
        setLayout(new BorderLayout());
        
        this.frame = frame;

        // The frame is registered as owner under the key "frame", and the root docks and
        // visualizers below are all tied to that owner.
        dockModel = new FloatDockModel("TigerModel.dck");
        dockModel.addOwner("frame", frame);

        // Heavyweight popups are needed so menus are drawn above the heavyweight GLCanvas instead
        // of behind it.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        
        windowMenu = new JMenu("Display");
        
        // addDockingPath later reads the docking path model from DockingManager, so the model is
        // set here first.
        DockingManager.setDockModel(dockModel);
        
        FloatDock floatDock = dockModel.getFloatDock(frame);
        // Docks created for dockables dragged out to float are leaf docks from this factory.
        floatDock.setChildDockFactory(new LeafDockFactory(false));

        // Must run before the split docks below, which wrap canvas, horizontal and vertical and
        // would otherwise receive null.
        initTabDocks();
        
        SplitDock canvasSplitDock = new SplitDock();
        canvasSplitDock.addChildDock(canvas, new Position(0));
        
        SplitDock horizontalSplitDock = new SplitDock();
        horizontalSplitDock.addChildDock(horizontal, new Position(0));
        
        SplitDock verticalSplitDock = new SplitDock();
        verticalSplitDock.addChildDock(vertical, new Position(0));
        
        // Only the horizontal and vertical split docks become root docks of the model; the canvas
        // split dock is placed only in the split pane.
        dockModel.addRootDock("horizontaldock", horizontalSplitDock, frame);
        dockModel.addRootDock("verticaldock", verticalSplitDock, frame);
        //---------------
        // Create the maximizer
        //---------------
        
        SingleMaximizer maximizePanel = new SingleMaximizer(horizontalSplitDock);
        // The maximizer wraps the horizontal split dock.
        dockModel.addVisualizer("maximizer", maximizePanel, frame);
        
        BorderDock minimizerBorderDock = new BorderDock(new ToolBarDockFactory());
        minimizerBorderDock.setMode(2);
        minimizerBorderDock.setCenterComponent(maximizePanel);
        BorderDocker borderDocker = new BorderDocker();
        borderDocker.setBorderDock(minimizerBorderDock);
        //create the minimizer
        DockingMinimizer minimizer = new DockingMinimizer(borderDocker);
        // Minimized dockables are placed on minimizerBorderDock through borderDocker.
        dockModel.addVisualizer("minimizer", minimizer, frame);
        dockModel.addRootDock("minimizerBorderDock", minimizerBorderDock, frame);
        
        // Add the externalizer visualizer.
        dockModel.addVisualizer("externalizer",  new FloatExternalizer(frame), frame);
        
        // This call creates leftSplitPane and splitPane, so it has to come before the panes are
        // filled below.
        dividers(550, 550);
        
        // The canvas sits above the horizontal dock in the vertical split, and that pair sits left
        // of the vertical dock.
        leftSplitPane.setLeftComponent(canvasSplitDock);
        leftSplitPane.setRightComponent(horizontalSplitDock);

        splitPane.setLeftComponent(leftSplitPane);
        splitPane.setRightComponent(verticalSplitDock);
        
        
        add(splitPane, BorderLayout.CENTER);
        add(minimizerBorderDock, BorderLayout.SOUTH);

    }
    
    /**
     * Size limits: the vertical dock may grow to 250 by 225, the horizontal one to 125 by 175.
     */
    private void initTabDocks() {
        canvas = new TabDock();
        vertical = new TabDock();
        horizontal = new TabDock();
        
        vertical.setPreferredSize(new Dimension(20,200));
        vertical.setMinimumSize(new Dimension(20, 200));
        vertical.setMaximumSize(new Dimension(250, 225));
        
        horizontal.setPreferredSize(new Dimension(125, 20));
        horizontal.setMinimumSize(new Dimension(125, 20));
        horizontal.setMaximumSize(new Dimension(125, 175));
        
    }
    
    /**
     * The Display menu is only visible after this puts it into a menu bar.
     */
    public void addMenu(JMenuBar menuBar) {
        windowMenu.setMnemonic(KeyEvent.VK_D);
        
        windowMenu.getAccessibleContext().setAccessibleDescription(
                "The Display Controls Menu");
        
        menuBar.add(windowMenu);
    }
    
    private void dividers(int x, int y) {
        // Create the split panes on the first call only; the divider locations are fixed.
        if (splitPane == null) {
            leftSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
            splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        }
        // Both dividers are set to 512 pixels whatever sizes are passed in.
        leftSplitPane.setDividerLocation(512);
        splitPane.setDividerLocation(512);
    }

    /**
     * The split panes already exist, so the dividers call only resets both dividers. The canvas
     * minimum is pinned to its preferred size, which stops the split panes from shrinking it
     * further.
     */
    public void addCanvas(GLCanvas canvas) {
        this.canvas.add(canvas);
        dividers(canvas.getPreferredSize().width, canvas.getPreferredSize().height);
        canvas.setMinimumSize(new Dimension(canvas.getPreferredSize().width, canvas.getPreferredSize().height));
    }
    
    /**
     * Lays the tab out along the X axis and appends it at position getDockableCount(), so with two
     * tabs at 0 and 1 the new one goes to 2.
     */
    public void addHorizontalTab(DraggableTab tab) {
        tab.setLayoutAxis(BoxLayout.X_AXIS);
        
        Dockable dockable = new DefaultDockable(tab.getName(), tab, tab.getName(), null, 
                2147354623);
        
        dockable = addActions(dockable);
        
        horizontal.addDockable(dockable, new Position(horizontal.getDockableCount()));
        
        addMenuItem(dockable);
        // addDockable has just given the dockable a dock, so a docking path is recorded.
        addDockingPath(dockable);
        
        // Setting the preferred size to the maximum, 125 by 175, makes pack grow the dock to its
        // upper bound.
        horizontal.setPreferredSize(horizontal.getMaximumSize());
        frame.pack();
    }
    
    /**
     * Same steps as addHorizontalTab, but along the Y axis, and the dock is grown to 250 by 225.
     */
    public void addVerticalTab(DraggableTab tab) {
        tab.setLayoutAxis(BoxLayout.Y_AXIS);
        
        Dockable dockable = new DefaultDockable(tab.getName(), tab, tab.getName(), null, 
                2147354623);
        
        dockable = addActions(dockable);
        
        vertical.addDockable(dockable, new Position(vertical.getDockableCount()));
        
        addMenuItem(dockable);
        addDockingPath(dockable);
        
        vertical.setPreferredSize(vertical.getMaximumSize());
        frame.pack();
    }
    
    public void addMenuItem(Dockable dockable) {
        
        JCheckBoxMenuItem cbMenuItem = new DockableMenuItem(dockable);
        windowMenu.add(cbMenuItem);
        
    }
    
    public void resize() {
        frame.pack();
    }
    
    public JFrame getFrame(){
        return frame;
    }
    
    /**
     * Wraps twice, first with actions for the closed states and then with actions for limitStates.
     * The outer wrapper is the one that is docked and listed in the menu.
     */
    private Dockable addActions(Dockable dockable) {
        // Wrap the dockable into a StateActionDockable and add action to it.
        Dockable dockableWrapper = new StateActionDockable(dockable,
                new DefaultDockableStateActionFactory(),
                DockableState.statesClosed());
        // Wrap it again with actions limited to the given states.
        int[] limitStates = {1, 
                                   8, 
                                   16};
        dockableWrapper = new StateActionDockable(dockableWrapper,
                new DefaultDockableStateActionFactory(), limitStates);
        return dockableWrapper;
    }
    
    /**
     * Returns null, and records nothing, when the dockable is not yet in a dock.
     */
    private DockingPath addDockingPath(Dockable dockable) {
        // Create and add a docking path to the dockingPathModel.
        if (dockable.getDock() != null) {
            // Create a docking path from the root to the dockable.
            DockingPath dockingPath = DefaultDockingPath.createDockingPath(dockable);
        
            // Add the docking path to the docking path model.
            DockingManager.getDockingPathModel().add(dockingPath);
            return dockingPath;
        }
        return null;
    }
    public void setViewer(ExaminerViewer viewer) {
        this.viewer = viewer;
    }
   
   
}
