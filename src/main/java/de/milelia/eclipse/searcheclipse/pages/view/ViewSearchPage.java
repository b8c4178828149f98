/*
 * The search page for workbench views: it runs ViewFinder for each search and lets the user open
 * the view behind a selected hit. A push button added to the container calls showSelectedHit,
 * which hands the selected hit to selectedHitInvoked. That method finds the active workbench page
 * and shows the view by its descriptor id, reporting a failure in an error dialog. The button
 * starts disabled, and resultSelectionChanged enables it exactly when a hit is selected. The
 * details panel hides both the component path and the component type.
 */
package de.milelia.eclipse.searcheclipse.pages.view;

import de.milelia.eclipse.searcheclipse.DefaultSearchInEclipsePage;
import de.milelia.eclipse.searcheclipse.dialog.ISearchHitDetailsPanelConfiguration;
import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.dialog.result.ISearchHitLabelProvider;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.SearchResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.IViewDescriptor;

public class ViewSearchPage extends DefaultSearchInEclipsePage {
    private Button showViewButton;
    
    /**
     * Runs with the options and monitor of one search; the finder scans the whole view registry.
     */
    protected SearchResult performSearch(SearchOptions searchOptions, IProgressMonitor monitor) 
        throws InterruptedException {
        final ViewFinder finder  = new ViewFinder();
        return finder.findViews(searchOptions, monitor);
    }
    
    protected void addAditionalControls(Composite container) {
        this.showViewButton = new Button(container, SWT.PUSH);
        this.showViewButton.setText(Messages.getString("ViewSearchPage.openSelectedViewButton.label")); //$NON-NLS-1$
        this.showViewButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                showSelectedHit();
            }
            public void widgetDefaultSelected(SelectionEvent e) {}
        });
        // Disabled at first; resultSelectionChanged turns it on once a hit is selected.
        setShowSelectedPageButtonEnabled(false);
    }
    
    private void updateShowSelectedPageButtonEnabled() {
        SearchHit hit = getSelectedHit();
        setShowSelectedPageButtonEnabled(hit != null);
    }
    
    private void setShowSelectedPageButtonEnabled(boolean enabled) {
        this.showViewButton.setEnabled(enabled);
    }
    
    private void showSelectedHit() {
        final SearchHit hit = getSelectedHit();
        selectedHitInvoked(hit);
    }

    protected void selectedHitInvoked(SearchHit hit) {
        IWorkbench workbench = getSearchContainer().getWorkbench();
        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        IWorkbenchPage page = window.getActivePage();
        // With no active page there is nowhere to show the view, so the request is dropped without
        // a message.
        if (page == null) {
            return;
        }
        // The cast relies on this page's hits coming from ViewFinder, which only adds ViewHit
        // objects.
        final IViewDescriptor view = ((ViewHit) hit).getViewDescriptor();
        try {
            // showView opens the view or activates it if already open; a PartInitException is
            // shown with its message and status in an error dialog on this page's shell.
            page.showView(view.getId());
        } catch (PartInitException e) {
            ErrorDialog.openError(getShell(), 
                                  Messages.getString("ViewSearchPage.showViewError.title"), //$NON-NLS-1$ 
                                  e.getMessage(), e.getStatus());
        }
    }

    protected void resultSelectionChanged() {
        updateShowSelectedPageButtonEnabled();
    }

    /**
     * For view hits the details panel shows neither the component path nor the component type.
     */
    protected ISearchHitDetailsPanelConfiguration getHitDetailsPanelConfiguration() {
        return new ISearchHitDetailsPanelConfiguration() {
            public boolean isPathToComponentVisible() {
                return false;
            }
            public boolean isComponentTypeVisible() {
                return false;
            }
        };
    }

    /**
     * View hits are labelled by their own provider.
     */
    protected ISearchHitLabelProvider createSearchHitLabelProvider() {
        return new ViewSearchHitLabelProvider();
    }
}
