/*
 * Search page for preference pages that runs PreferencesPageFinder on the container's parent
 * shell. It adds a button that opens the page of the selected hit; the button is enabled only
 * while a hit is selected. Opening a hit, by the button or by invoking it, shows the preferences
 * dialog at the hit's node with its widget passed along for highlighting, then hands focus back to
 * the results. The details panel shows both the path and the component type.
 */
package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.DefaultSearchInEclipsePage;
import de.milelia.eclipse.searcheclipse.dialog.ISearchHitDetailsPanelConfiguration;
import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.SearchResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Search page for searching preferences-pages.
 *
 */
public class PreferencesPageSearchPage extends DefaultSearchInEclipsePage {

	/**
	 * Created in addAditionalControls; it is null before that, so the enable helpers must not run
	 * earlier.
	 */
	private Button openPageButton;
	
	@Override
	protected void addAditionalControls(Composite container) {
		openPageButton = new Button(container, SWT.PUSH);
		openPageButton.setText(Messages.getString("PreferencesPageSearchPage.openSelectedPageButton.label")); //$NON-NLS-1$
		openPageButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				showSelectedHitPreferencePage();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// unused
			}
		});
		// Starts disabled because no hit is selected yet.
		setShowSelectedPageButtonEnabled(false);
		
	}
	
	private void updateShowSelectedPageButtonEnabled() {
		SearchHit selectedHit = getSelectedHit();
		setShowSelectedPageButtonEnabled(selectedHit != null);
	}
	

	private void setShowSelectedPageButtonEnabled(boolean enabled) {
		openPageButton.setEnabled(enabled);
	}

	
	/**
	 * Called only from the button, which is enabled only while getSelectedHit returns a hit.
	 */
	private void showSelectedHitPreferencePage() {
		SearchHit selectedHit = getSelectedHit();
		selectedHitInvoked(selectedHit);	
	}

	
	/** 
	 * {@inheritDoc} Uses {@link PreferencesPageFinder} for searching for only preferences-pages.
	 */
	@Override
	protected SearchResult performSearch(SearchOptions searchOptions, IProgressMonitor monitor) throws InterruptedException {
		PreferencesPageFinder finder = new PreferencesPageFinder();
		return finder.findPreferencesPages(searchOptions, monitor, getSearchContainer().getParentShell());
	}
	
	@Override
	protected void resultSelectionChanged() {
		updateShowSelectedPageButtonEnabled();
	}
	
	@Override
	protected void selectedHitInvoked(SearchHit hit) {
		// The cast holds because PreferencesPageFinder only ever adds PreferencesPageHit objects
		// to its result.
		PreferencesPageHit pageHit = (PreferencesPageHit)hit;
		PreferencesPageInvoker invoker = new PreferencesPageInvoker();
		invoker.showPreferencePage(pageHit.getNodeId(), pageHit.getTextComponent(), getShell());
		// Focus returns to the result list once the invoker call has returned.
		requestResultFocus();
	}

	@Override
	protected ISearchHitDetailsPanelConfiguration getHitDetailsPanelConfiguration() {
		return new ISearchHitDetailsPanelConfiguration() {
			public boolean isPathToComponentVisible() {
				return true;
			}
			public boolean isComponentTypeVisible() {
				return true;
			}
		};
	}
}
