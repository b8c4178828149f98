/*
 * Modal, resizable dialog that shows one tab for each search page registered with the plugin and
 * runs the search of the selected page. Pages are created lazily on the first getPages call, each
 * initialised with this dialog as its container. The resulting array is reused for building tabs,
 * looking up the selection and searching. Tabs are added in array order, so tab index and page
 * index match, and getSelectedPage relies on that. The selected page id is saved to the plugin's
 * dialog settings when the close button is pressed and is reselected the next time the dialog area
 * is built.
 */
package de.milelia.eclipse.searcheclipse.dialog;

import de.milelia.eclipse.searcheclipse.ISearchEclipseContainer;
import de.milelia.eclipse.searcheclipse.ISearchInEclipsePage;
import de.milelia.eclipse.searcheclipse.SearchInEclipsePlugin;
import de.milelia.eclipse.searcheclipse.registry.ISearchInEclipsePageDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public class SearchInEclipseDialog extends Dialog implements ISearchEclipseContainer {
  private ProgressMonitorPart progressMonitorPart;
  /**
   * Height hint for the dialog area, in pixels.
   */
  private static final int PREFERRED_CONTENT_HEIGHT = 350;
  
  /**
   * Null until getPages first runs; afterwards holds only the pages that were created without
   * error.
   */
  private IPage[] pages;
  
  private IWorkbenchWindow workbenchWindow;
  
  private TabFolder tabFolder;
  
  private static final String ATT_SELECTED_PAGE_ID = "selectedPageId"; //$NON-NLS-1$
  
  public SearchInEclipseDialog(IWorkbenchWindow workbenchWindow) {
    super(workbenchWindow.getShell());
    // Replaces the inherited shell style rather than adding to it.
    setShellStyle(SWT.CLOSE | SWT.RESIZE | SWT.APPLICATION_MODAL);
    this.workbenchWindow = workbenchWindow;
  }
  
  /**
   * A descriptor whose page creation or init throws CoreException is logged and skipped. With
   * three descriptors and one failing, the array has two entries, and later indexes shift down.
   */
  private IPage[] getPages() {
    if (pages == null) {
      ISearchInEclipsePageDescriptor[] pageDescriptors = SearchInEclipsePlugin.getDefault().getSearchInEclipsePageRegistry().getPages();
      List pageList = new ArrayList();
      for (int i = 0; i < pageDescriptors.length; i++) {
        ISearchInEclipsePageDescriptor pageDescriptor = pageDescriptors[i];
        try {
          ISearchInEclipsePage page = pageDescriptor.createPage();
          page.init(this);
          pageList.add(new Page(pageDescriptor, page));
        } catch (CoreException e) {
          IStatus status = new Status(IStatus.ERROR, "de.milelia.eclipse.searcheclipse", 0, "Unable to create search page " + pageDescriptor.getId(), e);
          SearchInEclipsePlugin.log(status);
        }
      }
      pages = (IPage[]) pageList.toArray(new IPage[pageList.size()]);
    }
    return pages;
  }
  
  protected void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText(Messages.getString("SearchDialog.title"));
  }
  
  @Override
  protected Control createDialogArea(Composite parent) {
    Composite container= new Composite(parent, SWT.NONE);
    container.setLayout(new GridLayout(1, false));
    GridData containerLayoutData= new GridData(GridData.FILL_BOTH);
    containerLayoutData.heightHint= PREFERRED_CONTENT_HEIGHT;
    container.setLayoutData(containerLayoutData);
    
    tabFolder = new TabFolder(container, SWT.NONE);
    tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    IPage[] pages = getPages();
    for (int i = 0; i < pages.length; i++) {
      IPage page = pages[i];
      TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
      tabItem.setText(page.getPageDescriptor().getLabel());
      ImageDescriptor imageDescriptor = page.getPageDescriptor().getImageDescriptor();
      if (imageDescriptor != null) {
        final Image image = imageDescriptor.createImage();
        tabItem.setImage(image);
        // The image is made for this tab alone, so it goes with the tab.
        tabItem.addDisposeListener(new DisposeListener() {
          public void widgetDisposed(DisposeEvent e) {
            image.dispose();
          }
        });
      }

      // TabItem.setControl requires the control's parent to be the tab folder, so each page builds
      // its control as a child of tabFolder.
      Control partControl = page.getPage().createControl(tabFolder);
      tabItem.setControl(partControl);
    }
    
    // Reselect the page saved by id. If nothing was stored or no page has that id, the folder
    // keeps its default selection.
    String selectedPageId = getDialogSettings().get(ATT_SELECTED_PAGE_ID);
    if (selectedPageId != null) {
      for (int i = 0; i < pages.length; i++) {
        if (selectedPageId.equals(pages[i].getPageDescriptor().getId())) {
          tabFolder.setSelection(i);
          break;
        }
      }
    }
    
    // Switching tabs moves focus into the new page and re-evaluates the search button for it.
    tabFolder.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
       getSelectedPage().getPage().requestFocus();
       updateStartSearchEnabled();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
    
    // The selected page reports search progress through this part in startSearch.
    progressMonitorPart = new ProgressMonitorPart(container, new GridLayout());
    progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    
    Label separator = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
    separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    getSelectedPage().getPage().requestFocus();
    
    return container;
  }
  
  @Override
  protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
    // Every button is forced to be non-default, so the shell gets no default button to press on
    // Enter.
    return super.createButton(parent, id, label, false);
  }
  
  @Override
  protected void okPressed() {
    // Runs the selected page's search instead of closing the dialog, which the inherited OK
    // handling would do.
    startSearch();
  }
  
  @Override
  protected void cancelPressed() {
    // Stored under the settings key that createDialogArea reads back when the dialog opens again.
    IPage selectedPage = getSelectedPage();
    String selectedPageId = selectedPage.getPageDescriptor().getId();
    getDialogSettings().put(ATT_SELECTED_PAGE_ID, selectedPageId);
    
    super.cancelPressed();
  }

  private IDialogSettings getDialogSettings() {
    return SearchInEclipsePlugin.getDefault().getDialogSettings();
  }
  
  /**
   * Maps the folder's selection index to the page array, falling back to the first page on -1. It
   * requires at least one page.
   */
  private IPage getSelectedPage() {
    int index = tabFolder.getSelectionIndex();
    if (index == -1) {
      return getPages()[0];
    }
    
    return getPages()[index];
  }
  
  @Override
  protected Control createButtonBar(Composite parent) {
    // The buttons exist only after the superclass builds the bar, so relabelling and the
    // enablement check must follow this call.
    Control control = super.createButtonBar(parent);
    getButton(Dialog.OK).setText(Messages.getString("SearchDialog.searchButton.label"));
    getButton(Dialog.CANCEL).setText(Messages.getString("SearchDialog.closeButton.label"));
    updateStartSearchEnabled();
    return control;
  }

  /* (non-Javadoc)
   * @see de.milelia.eclipse.searcheclipse.ISearchEclipseContainer#startSearch()
   */
  public void startSearch() {
    // The search runs in the page, using the dialog's progress monitor part.
    ISearchInEclipsePage page = getSelectedPage().getPage();
    page.performSearch(progressMonitorPart);
  }
  
  /* (non-Javadoc)
   * @see de.milelia.eclipse.searcheclipse.ISearchEclipseContainer#updateStartSearchEnabled()
   */
  public void updateStartSearchEnabled() {
    // Needs the OK button, so it can run only after createButtonBar; the tab listener calls it on
    // each tab switch.
    getButton(Dialog.OK).setEnabled(getSelectedPage().getPage().isStartSearchEnabled());
  }

  /* (non-Javadoc)
   * @see de.milelia.eclipse.searcheclipse.ISearchEclipseContainer#getWorkbench()
   */
  public IWorkbench getWorkbench() {
    // Resolved through the window passed to the constructor.
    return workbenchWindow.getWorkbench();
  }
  
  @Override
  public Shell getParentShell() {
    // Overridden only to make the inherited protected method public.
    return super.getParentShell();
  }
}
