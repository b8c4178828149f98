/*
 * Host of a search page: it starts searches, refreshes the start button state, and supplies the
 * workbench and shells.
 */
package de.milelia.eclipse.searcheclipse;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public interface ISearchEclipseContainer {
    void startSearch();

    void updateStartSearchEnabled();

    IWorkbench getWorkbench();

    Shell getShell();

    Shell getParentShell();
}
