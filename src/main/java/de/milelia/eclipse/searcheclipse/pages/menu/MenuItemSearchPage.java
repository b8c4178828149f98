/*
 * Search page that looks for menu items by handing each search to a new MenuItemFinder, using the
 * workbench of the search container. It adds no extra controls and does nothing when the selection
 * changes or a hit is invoked. The details panel shows the component type but hides the path to
 * the component.
 */
package de.milelia.eclipse.searcheclipse.pages.menu;

import de.milelia.eclipse.searcheclipse.DefaultSearchInEclipsePage;
import de.milelia.eclipse.searcheclipse.dialog.ISearchHitDetailsPanelConfiguration;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.SearchResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;

/**
 * A search page that searches for menu-items in menus of the currently active workbench-window.
 */
public class MenuItemSearchPage extends DefaultSearchInEclipsePage {

	
	/**
	 * A new finder is created per search; the finder keeps no state between searches.
	 */
	@Override
	protected SearchResult performSearch(SearchOptions searchOptions, IProgressMonitor monitor) throws InterruptedException {
		MenuItemFinder finder = new MenuItemFinder();
		return finder.findMenuItem(getSearchContainer().getWorkbench(), searchOptions, monitor);
	}

	@Override
	protected void addAditionalControls(Composite container) {
	}
	
	
	@Override
	protected void resultSelectionChanged() {
	}
	
	/**
	 * Invoking a menu hit has no effect; the page only lists matches.
	 */
	@Override
	protected void selectedHitInvoked(SearchHit hit) {
	}

	@Override
	protected ISearchHitDetailsPanelConfiguration getHitDetailsPanelConfiguration() {
		return new ISearchHitDetailsPanelConfiguration() {
			public boolean isPathToComponentVisible() {
				return false;
			}
			public boolean isComponentTypeVisible() {
				return true;
			}
		};
	}
}
