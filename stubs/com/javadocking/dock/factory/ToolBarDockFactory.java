// Stand-in for the javadocking library, which no registry serves: a plain holder; the tool
// bar docks it would make are the library's own behaviour and are not rebuilt.
package com.javadocking.dock.factory;

public class ToolBarDockFactory {
}
