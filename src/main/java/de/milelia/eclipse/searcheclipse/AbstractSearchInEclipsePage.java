package de.milelia.eclipse.searcheclipse;

import org.eclipse.swt.widgets.Shell;

/**
 * Base for search pages: keeps the container that the page was initialized with.
 */
public abstract class AbstractSearchInEclipsePage implements ISearchInEclipsePage {
    private ISearchEclipseContainer searchContainer;

    /**
     * @see de.milelia.eclipse.searcheclipse.ISearchInEclipsePage#init(de.milelia.eclipse.searcheclipse.ISearchEclipseContainer)
     */
    public void init(ISearchEclipseContainer searchContainer) {
        // Keeps the container for getSearchContainer and getShell.
        this.searchContainer = searchContainer;
    }

    /**
     * @return the container given to init
     */
    protected ISearchEclipseContainer getSearchContainer() {
        return searchContainer;
    }

    /**
     * @return the container's shell
     */
    protected Shell getShell() {
        // Needs init to have been called first, or searchContainer is null.
        return searchContainer.getShell();
    }
}
