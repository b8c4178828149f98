package de.milelia.eclipse.searcheclipse;

import de.milelia.eclipse.searcheclipse.dialog.SearchInEclipseDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * The menu action that opens the search dialog for its workbench window.
 */
public class OpenSearchInEclipseDialogAction implements IWorkbenchWindowActionDelegate {
    /**
     * Set by init before the workbench calls run.
     */
    private IWorkbenchWindow window;

    /**
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
        this.window = window;
    }

    /**
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        // Opens a new dialog on every run, with the window from init as its owner.
        new SearchInEclipseDialog(window).open();
    }

    /**
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // intentionally left empty
    }

    /**
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
        // intentionally left empty
    }
}
