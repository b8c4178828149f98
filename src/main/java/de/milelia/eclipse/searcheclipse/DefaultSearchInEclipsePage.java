/*
 * Builds a search page with a pattern field, case and whole-word checkboxes, a match-count label,
 * a flat table of hits and a details panel, and passes the container to subclasses for extra
 * controls. The public performSearch copies the widget settings into SearchOptions, runs the
 * subclass's performSearch through ModalContext, and loads the returned result into the table and
 * the count label. Selecting a row shows that hit in the details panel and notifies the subclass.
 * A double-click or Return on the selected row hands the hit to selectedHitInvoked. createControl
 * must run before performSearch, isStartSearchEnabled and requestFocus, because those read widgets
 * it creates.
 */
package de.milelia.eclipse.searcheclipse;

import de.milelia.eclipse.searcheclipse.dialog.ISearchHitDetailsPanelConfiguration;
import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.dialog.SearchHitDetailsPanel;
import de.milelia.eclipse.searcheclipse.dialog.result.ISearchHitLabelProvider;
import de.milelia.eclipse.searcheclipse.dialog.result.SearchHitTextComponentTypeLabelProvider;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.SearchResult;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class DefaultSearchInEclipsePage extends
        AbstractSearchInEclipsePage {
    
    /**
     * Width hint for the search field in pixels.
     */
    private static final int PREFERRED_SEARCH_TEXTFIELD_WIDTH = 135;

    /**
     * Source of the search pattern; an empty text makes isStartSearchEnabled return false.
     */
    private Text searchPatternText;

    private Button cbCaseSensitive;

    private Button cbWholeWordOnly;

    private Label resultCountLabel;

    /**
     * Shows the selected hit; it is reset to null whenever a new result is set.
     */
    private SearchHitDetailsPanel detailsPanel;

    /**
     * A flat table. The content provider below never reports children.
     */
    private TableViewer tableViewer;

    /**
     * Holds no state, so one instance serves the page; createControl installs it on the table.
     */
    private ResultTreeContentProvider treeContentProvider = new ResultTreeContentProvider();

    /**
     * Stacks the widgets in a one-column grid in this order: search row, match header, hit table,
     * details panel, then subclass controls. It calls getHitDetailsPanelConfiguration,
     * createSearchHitLabelProvider and addAditionalControls exactly once each.
     */
    public final Control createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        container.setLayout(new GridLayout(1, false));
        container.setLayoutData(new GridData(GridData.FILL_BOTH));

        // search node panel /////////////////////////////////////////////////
        Composite topPanel = new Composite(container, SWT.NONE);
        // Four columns place the caption, the text field and both checkboxes in a single row.
        topPanel.setLayout(new GridLayout(4, false));
        topPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        {
            Label label = new Label(topPanel, SWT.NONE);
            label.setText(Messages
                    .getString("SearchInEclipsePage.searchText.label")); //$NON-NLS-1$
            
            searchPatternText = new Text(topPanel, SWT.BORDER);
            searchPatternText.setText(""); //$NON-NLS-1$
            GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
            // The hint sets the preferred width, and FILL_HORIZONTAL still lets the field grab any
            // spare width in the row.
            layoutData.widthHint = PREFERRED_SEARCH_TEXTFIELD_WIDTH;
            searchPatternText.setLayoutData(layoutData);

            searchPatternText.addKeyListener(new KeyListener() {
                public void keyPressed(KeyEvent e) {
                    // Only Return starts a search; other keys reach the field as normal typing.
                    if (e.keyCode == SWT.CR) {
                        getSearchContainer().startSearch();
                    }
                }

                public void keyReleased(KeyEvent e) {
                    // intentionally left empty
                }
            });

            cbCaseSensitive = new Button(topPanel, SWT.CHECK);
            cbCaseSensitive.setText(Messages
                    .getString("SearchInEclipsePage.caseSensitive")); //$NON-NLS-1$

            cbWholeWordOnly = new Button(topPanel, SWT.CHECK);
            cbWholeWordOnly.setText(Messages
                    .getString("SearchInEclipsePage.wholeWordOnly")); //$NON-NLS-1$
            
            // Every edit, including clearing the field, asks the container to recompute whether a
            // search may start.
            searchPatternText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    getSearchContainer().updateStartSearchEnabled();
                }
            });
        }

        // label and count for results
        Composite matchHeaderPanel = new Composite(container, SWT.NONE);
        // Two columns: a fixed caption, and the count label, which takes up the rest of the row.
        matchHeaderPanel.setLayout(new GridLayout(2, false));
        matchHeaderPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        {
            Label label = new Label(matchHeaderPanel, SWT.NONE);
            label.setText(Messages
                    .getString("SearchInEclipsePage.matches.label")); //$NON-NLS-1$

            resultCountLabel = new Label(matchHeaderPanel, SWT.NONE);
            // Stays empty until the first search completes.
            resultCountLabel.setText(""); //$NON-NLS-1$
            resultCountLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        }

        // search matches panel
        tableViewer = new TableViewer(container, SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.BORDER);
        tableViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        // The wrapper below casts each element to SearchHit. This holds because getElements only
        // returns the hits of a SearchResult.
        final ISearchHitLabelProvider hitLabelProvider = createSearchHitLabelProvider();
        tableViewer.setLabelProvider(new ILabelProvider() {

            /**
             * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
             */
            public Image getImage(Object element) {
                SearchHit searchHit = (SearchHit) element;
                return hitLabelProvider.getImage(searchHit);
            }

            /**
             * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
             */
            public String getText(Object element) {
                SearchHit searchHit = (SearchHit) element;
                return hitLabelProvider.getLabel(searchHit);
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
             */
            public void addListener(ILabelProviderListener listener) {
                // intentionally left empty
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
             */
            public void dispose() {
                // Disposing the table's label provider also disposes the hit label provider, so
                // anything it holds is released together with the viewer.
                hitLabelProvider.dispose();
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
             *      java.lang.String)
             */
            public boolean isLabelProperty(Object element, String property) {
                // No property affects a label, so property updates never cause labels to refresh.
                return false;
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
             */
            public void removeListener(ILabelProviderListener listener) {
                // intentionally left empty
            }
        });
        tableViewer.setContentProvider(treeContentProvider);
        tableViewer.getTable().addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                // intentionally left empty
            }

            // The details panel is updated first, so it already shows the new hit when the
            // subclass hook runs.
            public void widgetSelected(SelectionEvent e) {
                showSelectedHitDetails();
                DefaultSearchInEclipsePage.this.resultSelectionChanged();

            }
        });
        tableViewer.getTable().addMouseListener(new MouseListener() {

            public void mouseDoubleClick(MouseEvent event) {
                // getSelectedHit is null unless exactly one row is selected, so a double-click
                // with no selection does nothing.
                if (getSelectedHit() != null) {
                    selectedHitInvoked(getSelectedHit());
                }
            }

            public void mouseDown(MouseEvent event) {
                // intentionally left empty
            }

            public void mouseUp(MouseEvent event) {
                // intentionally left empty
            }

        });
        tableViewer.getTable().addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent event) {
                // Return on the table does the same as a double-click.
                if (event.keyCode == SWT.CR) {
                    if (getSelectedHit() != null) {
                        selectedHitInvoked(getSelectedHit());
                    }
                }
            }

            public void keyReleased(KeyEvent event) {
                // intentionally left empty
            }
        });

        // The panel sits below the table, and the subclass supplies its configuration.
        detailsPanel = new SearchHitDetailsPanel(container,
                getHitDetailsPanelConfiguration());

        // Extra controls go last, so they appear below the details panel.
        addAditionalControls(container);

        return container;
    }

    /**
     * Default label provider, which subclasses may override; createControl requests it once.
     */
    protected ISearchHitLabelProvider createSearchHitLabelProvider() {
        return new SearchHitTextComponentTypeLabelProvider();
    }

    protected abstract ISearchHitDetailsPanelConfiguration getHitDetailsPanelConfiguration();

    /**
     * Receives the single selected hit, never null, after a double-click or Return in the table.
     */
    protected abstract void selectedHitInvoked(SearchHit hit);

    /**
     * Receives the one-column page container at the end of createControl.
     */
    protected abstract void addAditionalControls(Composite container);

    /**
     * Called after the user changes the table selection, and after every result is set or cleared
     * by setSearchResult.
     */
    protected abstract void resultSelectionChanged();

    /**
     * Passes null to the panel when zero rows or more than one row are selected.
     */
    private void showSelectedHitDetails() {
        SearchHit selectedHit = getSelectedHit();
        detailsPanel.setHit(selectedHit);
    }

    /**
     * Options are copied into a final object before the run, so the runnable reads one fixed
     * snapshot. ModalContext.run with fork set to false runs the runnable on the current thread.
     * This lets it update the table and labels directly.
     */
    public final void performSearch(IProgressMonitor progressMonitor) {
        final SearchOptions searchOptions = new SearchOptions();
        searchOptions.setSearchPattern(searchPatternText.getText());
        searchOptions.setCaseSensitive(cbCaseSensitive.getSelection());
        searchOptions.setWholeWordOnly(cbWholeWordOnly.getSelection());

        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor)
                    throws InvocationTargetException, InterruptedException {
                // An InterruptedException thrown here skips the remaining steps and leads to the
                // cancel branch below.
                SearchResult result = performSearch(searchOptions, monitor);
                setSearchResult(result);
                updateResultCountLabel(result);
                // Reached only when the search and both updates succeed.
                monitor.done();
            }
        };

        try {
            ModalContext.run(runnable, false, progressMonitor, getShell()
                    .getDisplay());
        } catch (InvocationTargetException e) {
            SearchInEclipsePlugin.log(new Status(IStatus.ERROR,
                    "de.milelia.eclipse.searcheclipse", 0, //$NON-NLS-1$
                    "Error while searching", e)); //$NON-NLS-1$
            MessageDialog
                    .openError(
                            getShell(),
                            Messages
                                    .getString("SearchDialog.errorDialog.title"), e.getCause().toString()); //$NON-NLS-1$
        } catch (InterruptedException e) {
            // On cancel, the count, the table and the details panel are cleared before the message
            // is shown.
            clearResultCountLabel();
            setSearchResult(null);
            MessageDialog.openError(getShell(), Messages
                    .getString("SearchDialog.errorDialog.title"), Messages
                    .getString("SearchDialog.searchCancelled.text")); //$NON-NLS-1$
        }
    }

    /**
     * Runs on the thread that called the public performSearch. It must not return null, because
     * the hit count is read right afterwards. Throwing InterruptedException counts as a cancel.
     */
    protected abstract SearchResult performSearch(SearchOptions options,
            IProgressMonitor monitor) throws InterruptedException;

    /**
     * True for any non-empty pattern; a single space has length 1 and also enables searching.
     */
    public final boolean isStartSearchEnabled() {
        if (searchPatternText.getText().length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public final void requestFocus() {
        searchPatternText.setFocus();
    }

    /**
     * The hit count is argument 0 of the message pattern; for example, 3 hits fills {0} with 3.
     */
    private void updateResultCountLabel(SearchResult result) {
        resultCountLabel.setText(MessageFormat.format(Messages
                .getString("SearchInEclipsePage.resultCountLabel.text"), //$NON-NLS-1$
                new Object[] { new Integer(result.getHitCount()) }));
    }

    private void clearResultCountLabel() {
        resultCountLabel.setText(""); //$NON-NLS-1$
    }

    /**
     * Changing the input from code does not fire the table's selection listener, so the panel is
     * cleared and the subclass is notified here.
     */
    private void setSearchResult(SearchResult searchResult) {
        tableViewer.setInput(searchResult);
        detailsPanel.setHit(null);
        resultSelectionChanged();
    }

    /**
     * Returns null unless exactly one element is selected; for example, an empty selection has
     * size 0 and gives null.
     */
    protected final SearchHit getSelectedHit() {
        IStructuredSelection selection = (IStructuredSelection) tableViewer
                .getSelection();
        if (selection.size() != 1) {
            return null;
        }
        return (SearchHit) selection.getFirstElement();
    }

    protected final void requestResultFocus() {
        tableViewer.getTable().setFocus();
    }

    /**
     * Flat provider: the top-level elements are the result's hits, and no element has children or
     * a parent.
     */
    private static final class ResultTreeContentProvider implements
            ITreeContentProvider {

        /**
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
         */
        public Object[] getChildren(Object searchElement) {
            return null;
        }

        /**
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
         */
        public Object getParent(Object searchElement) {
            return null;
        }

        /**
         * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
         */
        public boolean hasChildren(Object element) {
            return false;
        }

        /**
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements(Object inputElement) {
            // Any input that is not a SearchResult, including null, yields null instead of hits.
            if (!(inputElement instanceof SearchResult)) {
                return null;
            }
            SearchResult searchResult = (SearchResult) inputElement;
            return searchResult.getHits();
        }

        /**
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {
            // intentionally left empty
        }

        /**
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // intentionally left empty
        }
    }

}
