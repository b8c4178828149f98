/*
 * Drives the search dialog inside the running workbench. Each test opens the dialog without
 * blocking in setUp, types a pattern into one page, starts the search and reads the hit labels
 * from that page's first table, and tearDown closes the dialog. Widgets are found only by type and
 * position in a depth-first walk, so the tests depend on each page's control layout. Tab i is
 * taken to show the registry's page i, which the first test checks. Opening a hit is done by
 * firing selection events by hand on the table and the page's open button.
 */
package de.milelia.eclipse.searcheclipse.suite;

import de.milelia.eclipse.searcheclipse.SearchInEclipsePlugin;
import de.milelia.eclipse.searcheclipse.dialog.SearchInEclipseDialog;
import de.milelia.eclipse.searcheclipse.registry.ISearchInEclipsePageDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Tests of each search page, run in the live workbench through the dialog that the menu action
 * opens: the pattern is typed into a page, the search started and the hits read from its result
 * table.
 */
public class SearchPagesTest extends TestCase {
    /**
     * Prefix joined with short names to form page ids, e.g. PLUGIN + "pages.menu".
     */
    private static final String PLUGIN = "de.milelia.eclipse.searcheclipse."; //$NON-NLS-1$

    /**
     * Id of the workbench Problems view, used by the view-search test.
     */
    private static final String PROBLEMS_VIEW = "org.eclipse.ui.views.ProblemView"; //$NON-NLS-1$

    private SearchInEclipseDialog dialog;

    private TabFolder folder;

    protected void setUp() {
        // setBlockOnOpen(false) lets open() return at once, so the test can work the dialog's
        // shell on the same thread.
        dialog = new SearchInEclipseDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
        dialog.setBlockOnOpen(false);
        dialog.open();
        // The first TabFolder in the shell holds one tab per search page.
        folder = (TabFolder) find(dialog.getShell(), TabFolder.class, 0);
    }

    protected void tearDown() {
        // Each test gets a fresh dialog, so a page state left by one test does not reach the next.
        dialog.close();
    }

    private static ISearchInEclipsePageDescriptor[] pages() {
        return SearchInEclipsePlugin.getDefault().getSearchInEclipsePageRegistry().getPages();
    }

    /**
     * @return the control of the given type that comes index-th in a depth-first walk
     */
    private static Control find(Control root, Class type, int index) {
        // Every match is collected first and then indexed, so an index past the count throws
        // IndexOutOfBoundsException and the test fails at that lookup.
        List found = new ArrayList();
        collect(root, type, found);
        return (Control) found.get(index);
    }

    private static void collect(Control control, Class type, List found) {
        // The control is checked before its children, so parents come before descendants in the
        // list.
        if (type.isInstance(control)) {
            found.add(control);
        }
        if (control instanceof Composite) {
            Control[] children = ((Composite) control).getChildren();
            for (int i = 0; i < children.length; i++) {
                collect(children[i], type, found);
            }
        }
    }

    /**
     * Selects the tab of the page, types the pattern, sets whole-word-only and starts the search.
     * @return the control of the page
     */
    private Composite search(String pageId, String pattern, boolean wholeWordOnly) {
        ISearchInEclipsePageDescriptor[] pages = pages();
        int index = 0;
        // There is no bound check: an id missing from the registry runs off the array and throws
        // ArrayIndexOutOfBoundsException.
        while (!pages[index].getId().equals(pageId)) {
            index++;
        }
        // Using the registry index as the tab index relies on tab i showing pages()[i].
        folder.setSelection(index);
        Composite page = (Composite) folder.getItem(index).getControl();
        ((Text) find(page, Text.class, 0)).setText(pattern);
        ((Button) find(page, Button.class, 1)).setSelection(wholeWordOnly);
        // The search runs on the first Text and the second Button of the page, set just above, so
        // reordering the page's controls changes what the test fills in.
        dialog.startSearch();
        return page;
    }

    private static List labels(Composite page) {
        // Each row's text is one hit label, such as "Window > Preferences".
        Table table = (Table) find(page, Table.class, 0);
        List labels = new ArrayList();
        for (int i = 0; i < table.getItemCount(); i++) {
            labels.add(table.getItem(i).getText());
        }
        return labels;
    }

    /**
     * Selects the row as a click does and presses the page's open button.
     */
    private static void open(Composite page, int row) {
        Table table = (Table) find(page, Table.class, 0);
        // setSelection fires no event, so the listener is notified by hand, as a click would, and
        // the open button should then be enabled.
        table.setSelection(row);
        table.notifyListeners(SWT.Selection, new Event());
        // The open button is taken as the third Button of the page in walk order.
        Button openButton = (Button) find(page, Button.class, 2);
        assertTrue(openButton.isEnabled());
        openButton.notifyListeners(SWT.Selection, new Event());
    }

    public void testPluginPagesInTabOrderWithOneTabEach() {
        ISearchInEclipsePageDescriptor[] pages = pages();
        List ids = new ArrayList();
        for (int i = 0; i < pages.length; i++) {
            ids.add(pages[i].getId());
            // The tab text at each index must equal the label of the registry page at the same
            // index.
            assertEquals(pages[i].getLabel(), folder.getItem(i).getText());
        }
        assertEquals(pages.length, folder.getItemCount());
        // Once the test page is removed, the three built-in pages must remain in the order menu,
        // view, preferences.
        ids.remove(PLUGIN + "tests.page"); //$NON-NLS-1$
        assertEquals(Arrays.asList(new String[] { PLUGIN + "pages.menu", PLUGIN + "pages.view", //$NON-NLS-1$ //$NON-NLS-2$
                PLUGIN + "pages.preferencespage" }), ids); //$NON-NLS-1$
    }

    public void testContributedPageSortedWithIconAndBadOneLeftOut() {
        ISearchInEclipsePageDescriptor[] pages = pages();
        // Four pages are the three built-in pages plus the test page, which sorts to index 1,
        // between the menu and view pages.
        assertEquals(4, pages.length);
        assertEquals(PLUGIN + "tests.page", pages[1].getId()); //$NON-NLS-1$
        assertNotNull(pages[1].getImageDescriptor());
        // The page's icon must also show on its tab.
        assertNotNull(folder.getItem(1).getImage());
    }

    public void testMenuSearchFindsPreferencesUnderWindow() {
        Composite page = search(PLUGIN + "pages.menu", "Preferences", false); //$NON-NLS-1$ //$NON-NLS-2$
        assertTrue(labels(page).toString(), labels(page).contains("Window > Preferences")); //$NON-NLS-1$
        // "Preference" occurs only inside the word "Preferences", so with whole-word on, the entry
        // found above must be absent.
        page = search(PLUGIN + "pages.menu", "Preference", true); //$NON-NLS-1$ //$NON-NLS-2$
        assertFalse(labels(page).toString(), labels(page).contains("Window > Preferences")); //$NON-NLS-1$
    }

    public void testViewSearchFindsProblemsAndOpensIt() {
        IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        IViewPart view = workbenchPage.findView(PROBLEMS_VIEW);
        if (view != null) {
            // Hiding the view first means the later findView check proves that opening the hit
            // showed it.
            workbenchPage.hideView(view);
        }
        Composite page = search(PLUGIN + "pages.view", "Problems", false); //$NON-NLS-1$ //$NON-NLS-2$
        int row = labels(page).indexOf("General > Problems"); //$NON-NLS-1$
        assertTrue(labels(page).toString(), row >= 0);
        // View hits carry an image in their row.
        assertNotNull(((Table) find(page, Table.class, 0)).getItem(row).getImage());
        open(page, row);
        assertNotNull(workbenchPage.findView(PROBLEMS_VIEW));
    }

    public void testPreferenceSearchFindsWorkspaceTextAndOpensPage() {
        Composite page = search(PLUGIN + "pages.preferencespage", "native hooks", false); //$NON-NLS-1$ //$NON-NLS-2$
        int row = labels(page).indexOf("General -> Workspace"); //$NON-NLS-1$
        assertTrue(labels(page).toString(), row >= 0);
        // The preference dialog blocks in its own event loop: a timer reads its page and closes it.
        final String[] shownTitle = new String[1];
        // A one-element array lets the anonymous Runnable store the title. The timer fires after
        // 3000 ms inside the preference dialog's loop; if no PreferenceDialog shell exists then,
        // shownTitle stays null and the assertion fails.
        Display.getCurrent().timerExec(3000, new Runnable() {
            public void run() {
                Shell[] shells = Display.getCurrent().getShells();
                for (int i = 0; i < shells.length; i++) {
                    if (shells[i].getData() instanceof PreferenceDialog) {
                        PreferenceDialog preferenceDialog = (PreferenceDialog) shells[i].getData();
                        // The title is read before close() so it shows which page the hit opened.
                        shownTitle[0] = ((IPreferencePage) preferenceDialog.getSelectedPage()).getTitle();
                        preferenceDialog.close();
                    }
                }
            }
        });
        // Returns only after the timer has closed the preference dialog.
        open(page, row);
        assertEquals("Workspace", shownTitle[0]); //$NON-NLS-1$
    }
}
