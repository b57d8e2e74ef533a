/*
 * Builds the main Swing frame around a GLPanel, with a File menu. Its load item opens a file
 * chooser limited to .obj files, parses the chosen file with ObjLoader and hands the resulting
 * Scene to the panel. Closing the window ends the process with status 0, and the Exit item ends it
 * with status 1. setScene and setEffect pass straight through to the panel.
 */
package tiger.core;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.media.opengl.GLCapabilities;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;

import mesh.loaders.ObjLoader;

import scene.Scene;

public class GLWindow extends JFrame {
    protected GLPanel glPanel;
    protected JMenuBar menuBar;
    protected JMenu fileMenu;
    private final JFileChooser fc = new JFileChooser();
    /**
     * Directories are always accepted so the user can browse into them. Files pass only when the
     * name ends in ".obj", case-sensitive, so "MODEL.OBJ" is hidden.
     */
    private final FileFilter filter = new FileFilter() {
        @Override
        public boolean accept(File f) {
            if (f.isFile()) {
                String name = f.getName();
                if (name.endsWith(".obj")) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }

        @Override
        public String getDescription() {
            return "Wavefront (.obj)";
        }
    };
    private final WindowAdapter exit = new WindowAdapter() {
        @Override
        public void windowClosing(final WindowEvent e) {
            System.exit(0);
        }
    };

    public GLWindow(final GLCapabilities capabilities) {
        // Heavyweight popups keep the menus visible over native components; lightweight popups are
        // painted inside the frame and can be covered by them.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);

        // Filechooser setup
        fc.setFileFilter(filter);

        // OpenGL component
        glPanel = new GLPanel(capabilities);
        // Only an initial size, since the BorderLayout CENTER region resizes the panel with the
        // frame.
        glPanel.setSize(512, 512);

        // Window settings
        setIconImage(new BufferedImage(16, 16, BufferedImage.TYPE_4BYTE_ABGR));
        addWindowListener(exit);

        // Pack everything together
        getContentPane().add(glPanel, BorderLayout.CENTER);
        menuBar = new JMenuBar();
        // The menu bar is placed in the NORTH region of the content pane, not set through
        // setJMenuBar.
        getContentPane().add(menuBar, BorderLayout.NORTH);
        createFileMenu(menuBar);
    }

    private void createFileMenu(JMenuBar menuBar) {
        // FileMenu
        fileMenu = new JMenu("File");

        // LoadMenuItem
        JMenuItem loadMenuItem = new JMenuItem("Load model...");
        ActionListener listener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog is modal and centred on the panel. Loading then runs on the event
                // dispatch thread, so the UI waits until parsing finishes.
                int returnVal = fc.showOpenDialog(glPanel);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    final File file = fc.getSelectedFile();
                    ObjLoader loader = new ObjLoader();
                    Scene scene = loader.loadFile(file.getAbsolutePath());
                    glPanel.setScene(scene);
                }
            }
        };
        loadMenuItem.addActionListener(listener);
        fileMenu.add(loadMenuItem);

        // ExitMenuItem
        JMenuItem exitMenuItem = new JMenuItem("Exit");
        ActionListener exitListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Exits with status 1, unlike closing the window, which exits with 0.
                System.exit(1);
            }
        };
        exitMenuItem.addActionListener(exitListener);
        fileMenu.add(exitMenuItem);

        // Add menu to menubar
        menuBar.add(fileMenu);
    }

    public void setScene(Scene scene) {
        glPanel.setScene(scene);
    }

    public void setEffect(Pass effect) {
        glPanel.setEffect(effect);
    }
}
