/*
 * Contract for one search page: build controls, bind to a container, search with progress, report
 * whether searching may start, take focus.
 */
package de.milelia.eclipse.searcheclipse;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface ISearchInEclipsePage {
    Control createControl(Composite parent);

    void init(ISearchEclipseContainer searchContainer);

    void performSearch(IProgressMonitor progressMonitor);

    boolean isStartSearchEnabled();

    void requestFocus();
}
