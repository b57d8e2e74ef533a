// Stand-in for the javadocking library, which no registry serves: a plain holder; the state
// actions it would make are the library's own behaviour and are not rebuilt.
package com.javadocking.dockable.action;

public class DefaultDockableStateActionFactory {
}
