/*
 * Searches the menu bar of a workbench window for items whose text matches the search options and
 * collects one SearchHit per matching item. The window is the active one, or the first window when
 * none is active. The two addSearchHits overloads recurse into each other, menu to items and item
 * to submenu, sharing one ComponentPath. A cascade item's text is pushed onto that path before its
 * submenu is walked and popped afterwards, so the path always holds the ancestors of the item
 * being checked. Two static helpers map an item's style and selection state to a display label and
 * a TextComponentType.
 */
package de.milelia.eclipse.searcheclipse.pages.menu;

import de.milelia.eclipse.searcheclipse.AbstractFinder;
import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.util.search.HitRange;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.SearchResult;
import de.milelia.eclipse.searcheclipse.util.search.TextSearcher;
import de.milelia.eclipse.searcheclipse.util.search.TextUtilities;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * This class is responsible for searching menu items.
 */
public class MenuItemFinder extends AbstractFinder {

	/**
	 * Searches all menu items and returns a {@link SearchResult} object containing {@link SearchHit}s for all
	 * textual components that contain the search text.
	 * @param workbench The workbench to identify the active workbench-window to search menus from.
	 * @param searchOptions Search options describing the text to search for.
	 * @param monitor Progress monitor.
	 * @return A {@link SearchResult} object containing {@link SearchHit}s of the matches.
	 */
	public SearchResult findMenuItem(IWorkbench workbench, SearchOptions searchOptions, IProgressMonitor monitor) {
		// The active window can be null, for example while no workbench window has focus.
		IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
		if (workbenchWindow == null) {
			// Fall-back: Take first window:
			workbenchWindow = workbench.getWorkbenchWindows()[0];
		}

		// The cast to the internal WorkbenchWindow class is what gives access to the window's
		// MenuManager; its SWT Menu is then walked directly.
		MenuManager menuManager = ((WorkbenchWindow)workbenchWindow).getMenuManager();
		Menu menu = menuManager.getMenu();

		// The total is UNKNOWN because the number of menu items is not known in advance; progress
		// is shown only through subtask texts.
		monitor.beginTask(Messages.getString("MenuItemFinder.progress.task"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
		SearchResult searchResult = new SearchResult();
		// Top-level items start with an empty path, so their hits carry no parent menus.
		addSearchHits(menu, searchOptions, searchResult, monitor, new ComponentPath());
		
		return searchResult;
	}
	
	/**
	 * Every item of this menu receives the same path object, which at this point holds the texts
	 * of the cascade items leading to this menu.
	 */
	private void addSearchHits(Menu menu, SearchOptions searchOptions, SearchResult searchResult, IProgressMonitor monitor, ComponentPath path) {
		MenuItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			addSearchHits(items[i], searchOptions, searchResult, monitor, path);			
		}
	}

	
	/**
	 * Each item is matched before its submenu is visited, and its own text is not part of its own
	 * path, only of its children's paths.
	 */
	private void addSearchHits(MenuItem item,SearchOptions searchOptions,SearchResult searchResult,IProgressMonitor monitor,ComponentPath path) {
		String text = item.getText();
		// The cleaned text is used for the progress message, the search, the hit label and the
		// path alike, so all of them agree.
		text = TextUtilities.removeAmps(text);
		text = TextUtilities.removeAcceleratorKey(text);
		monitor.subTask( MessageFormat.format(Messages.getString("MenuItemFinder.progress.subTask"), text) ); //$NON-NLS-1$
		
		String componentTypeLabel = getComponentTypeLabel(item);
		TextComponentType componentType = getComponentType(item);
		TextComponent textComponent = new TextComponent(componentType, componentTypeLabel, text, path);
		
		// A null range means no match; only the first match counts, so an item yields at most one
		// hit.
		HitRange hitRange = TextSearcher.getFirstHit(textComponent, searchOptions);
		if (hitRange != null) {
			// createHierarchicalLabel comes from AbstractFinder and combines the current ancestor
			// path with the item text.
			String label = createHierarchicalLabel(path, text);
			SearchHit hit = new SearchHit(label, textComponent, hitRange);
			searchResult.addHit(hit);
		}	

		// A non-null menu here is the submenu opened by this item.
		Menu menu = item.getMenu();
		if ( menu != null ) {
			// Push and pop must stay paired around the recursive call; without the pop, later
			// sibling items would be reported under this item's path.
			path.push(text);
			addSearchHits(menu, searchOptions, searchResult, monitor, path);
			path.pop();
		}	
	}

	/**
	 * The style is compared with == against exactly SWT.CHECK, SWT.RADIO or SWT.CASCADE; any other
	 * style value gets the plain menu-item label. Check and radio items also report whether they
	 * are currently selected.
	 */
	private static String getComponentTypeLabel(MenuItem item) {
		int style = item.getStyle();
		if (style == SWT.CHECK) {
			// checkbox
			return item.getSelection()
					? Messages.getString("MenuItemFinder.component.checkboxItem.selected") //$NON-NLS-1$
					: Messages.getString("MenuItemFinder.component.checkboxItem.notSelected"); //$NON-NLS-1$
		} else if (style == SWT.RADIO) {
			// radio button
			return item.getSelection()
					? Messages.getString("MenuItemFinder.component.radioItem.selected") //$NON-NLS-1$
					: Messages.getString("MenuItemFinder.component.radioItem.notSelected"); //$NON-NLS-1$				
		} else if (style == SWT.CASCADE) {
			return Messages.getString("MenuItemFinder.component.menu"); //$NON-NLS-1$
		} else {
			return Messages.getString("MenuItemFinder.component.menuItem"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Uses the same branches as getComponentTypeLabel, so the type and its label describe the item
	 * the same way; a change to one must be made in both.
	 */
	private static TextComponentType getComponentType(MenuItem item) {
		int style = item.getStyle();
		if (style == SWT.CHECK) {
			// checkbox
			return item.getSelection()
					? TextComponentType.CHECKBOX_SELECTED
					: TextComponentType.CHECKBOX_NOT_SELECTED; 
		} else if (style == SWT.RADIO) {
			// radio button
			return item.getSelection()
					? TextComponentType.RADIO_SELECTED
					: TextComponentType.RADIO_NOT_SELECTED; 
		} else if (style == SWT.CASCADE) {
			return TextComponentType.MENU;
		} else {
			return TextComponentType.MENU_ITEM;
		}
	}
}
