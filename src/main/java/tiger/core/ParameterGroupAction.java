/*
 * Callback ParameterGroup runs with the changed parameter and all group members.
 */
package tiger.core;

import java.util.List;

public interface ParameterGroupAction {
    public void performGroupOperation(GlslProgramParameter source, List<GlslProgramParameter> parameters);
}
