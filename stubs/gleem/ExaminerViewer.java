// Stand-in for gleem.ExaminerViewer of the gleem library, which no registry serves: the type
// under which TigerPanels keeps the window's viewer. tiger.ui.TigerExaminerViewer extends it and
// holds the camera logic itself.
package gleem;

/**
 * A camera controller that examines a model.
 */
public class ExaminerViewer {
}
