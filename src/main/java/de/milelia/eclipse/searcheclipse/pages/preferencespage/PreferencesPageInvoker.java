package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.dialogs.WorkbenchPreferenceDialog;

/**
 * With this class a preferences dialog can be opened with a specified page and a 
 * widget in this page can be highlighted.
 *
 */
public class PreferencesPageInvoker {
	

	/**
	 * pageId selects the preference node to show, and component is the widget to highlight on that
	 * page.
	 */
	public void showPreferencePage(final String pageId, ITextComponent component, Shell parent) {
        final WorkbenchPreferenceDialog dialog = WorkbenchPreferenceDialog.createDialogOn(parent, pageId);
        final PreferencesPageWidgetHighlighter highlighter = new PreferencesPageWidgetHighlighter(pageId, component, parent);
        // The highlighter runs on its own thread because it starts before open() and is disposed
        // only after open() returns.
        new Thread(highlighter, "widget blinker").start(); //$NON-NLS-1$
        dialog.open();
        highlighter.dispose();
	}
}
