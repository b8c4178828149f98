/*
 * Blinks a black frame around the widgets on one preferences page whose text matches a given text
 * component. run is meant for a background thread: it sleeps between steps and hands all widget
 * work to the display thread through asyncExec. Each round posts a lookup that finds the page by
 * id, walks its controls with TextualWidgetTraverser and keeps the matching paths. The round then
 * waits, reads the stored result through synchronized accessors, and switches to the needed tabs
 * once. Finally it turns the frame on, waits and turns it off.
 */
package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.SearchInEclipsePlugin;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * Highlights a widget on a preferences page shortly.
 * 
 */
public class PreferencesPageWidgetHighlighter implements Runnable {

    /**
     * Upper bound on lookup-and-blink rounds; rounds that find nothing still count, so the frame
     * appears at most four times.
     */
    private static final int BLINK_COUNT = 4;

    /**
     * Used both as the wait for the posted lookup and as the time the frame stays on; a round with
     * matches takes about 640 ms, one without about 320 ms.
     */
    private static final int PAUSE_MILLIS = 320;

    private final String pageId;

    private final Shell shell;

    private final ITextComponent component;

    /**
     * Written by the lookup on the display thread and read by the blinking thread; null when the
     * page, its control or any match is missing.
     */
    private WidgetWithPath[] highlightingWidgets;

    /**
     * Volatile so a dispose call from another thread is seen by the loop; it is checked only at
     * the start of a round, so a round already running still finishes its on/off pair.
     */
    private volatile boolean disposed = false;

    public PreferencesPageWidgetHighlighter(String pageId, ITextComponent component, Shell shell) {
        this.pageId = pageId;
        this.component = component;
        this.shell = shell;
    }
    
    public void dispose() {
        disposed = true;
    }

    private synchronized void setHighlightingWidgets(WidgetWithPath[] widgets) {
        this.highlightingWidgets = widgets;
    }

    private synchronized WidgetWithPath[] getHighlightingWidgets() {
        return this.highlightingWidgets;
    }

    public void run() {
        // Tabs are selected only in the first round that finds widgets, and only along the path of
        // the first match.
        boolean firstSetVisible = true;

        for (int i = 0; i < BLINK_COUNT && !disposed; i++) {
            shell.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    try {
                        // The lookup is repeated every round, so a page whose control is created
                        // only after the blinking started can still be found in a later round.
                        WidgetWithPath[] widgets = findHighlightableWidget(pageId, component);
                        setHighlightingWidgets(widgets);
                    } catch (Exception e) {
                        SearchInEclipsePlugin.log(new Status(IStatus.ERROR, "de.milelia.eclipse.searcheclipse", //$NON-NLS-1$
                            0, "Error finding widget for highlighting", e)); //$NON-NLS-1$
                    }
                }
            });

            pause();

            // If the posted lookup has not run within the pause, this reads the previous round's
            // result, or null in the first round.
            WidgetWithPath[] widgets = getHighlightingWidgets();
            if (widgets != null && widgets.length != 0) {
                if (firstSetVisible) {
                    ensureVisible(widgets[0].getPath());
                    firstSetVisible = false;
                }

                // Both calls only post work to the display thread; the on-time is the pause on
                // this thread, so it is approximate.
                highlightingInGuiThread(widgets, true);
                pause();
                highlightingInGuiThread(widgets, false);
            }
        }
    }

    private void ensureVisible(final WidgetPath widgetPath) {
        shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
                try {
                    // Select every tab item along the widget path to ensure, that we can see the widget.
                    // In consequence it may be necessary to switch several tab folders
                    // when the widget is nested in several layers of tab folders.
                    
                    // step from root to leaf
                    for (int i = 0; i < widgetPath.getLength(); i++) {
                        if (widgetPath.getWidget(i) instanceof TabItem) {
                            // The entry before a TabItem is its TabFolder, because
                            // traverseTabFolder appends each item directly to the folder's path;
                            // walking from the root selects outer tabs before inner ones.
                            TabFolder folder = (TabFolder) widgetPath.getWidget(i - 1);
                            TabItem tabItem = (TabItem) widgetPath.getWidget(i);
                            folder.setSelection(new TabItem[] { tabItem });
                        }
                    }

                } catch (Exception e) {
                    SearchInEclipsePlugin.log(new Status(IStatus.ERROR, "de.milelia.eclipse.searcheclipse", //$NON-NLS-1$
                        0, "Error ensuring widget visibility", e)); //$NON-NLS-1$
                }
            }
        });
    }

    private void highlightingInGuiThread(final WidgetWithPath[] widgets, final boolean highlight) {
        shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
                for (int i = 0; i < widgets.length; i++) {
                    WidgetHighlighter.highlight(widgets[i].getWidget(), highlight);
                }
            }
        });
    }

    private void pause() {
        try {
            Thread.sleep(PAUSE_MILLIS);
        } catch (InterruptedException e) {
            // fall through
        }
    }

    /**
     * Returns null for an unknown page id, a page without a control, or no matching text;
     * otherwise an array that can still be empty.
     */
    private WidgetWithPath[] findHighlightableWidget(String pageId, ITextComponent component) {
        IPreferencePage page = getPage(pageId);
        if (page == null) {
            return null;
        }

        Control control = page.getControl();
        if (control == null) {
            // page not yet created
            return null;
        } else {
            return getHighlightableWidgets(control, component);
        }
    }

    private IPreferencePage getPage(String pageId) {
        // Eclipse lazily creates preference pages - they need not necessarily to be already available
        // at this point.
        PreferenceManager pm = WorkbenchPlugin.getDefault().getPreferenceManager();
        // PRE_ORDER also lists nested nodes, and the first node whose id equals pageId wins;
        // pageId must not be null because equals is called on it.
        List list = pm.getElements(PreferenceManager.PRE_ORDER);
        for (int i = 0; i < list.size(); i++) {
            IPreferenceNode node = (IPreferenceNode) list.get(i);
            if (pageId.equals(node.getId())) {
                return node.getPage();
            }
        }

        return null;
    }

    /**
     * Collects the path of every traversed text component that equals the searched one, then
     * reduces each path to one widget to highlight.
     */
    private WidgetWithPath[] getHighlightableWidgets(Control control, final ITextComponent component) {
        // Use a set for avoiding duplicates
        final HashSet widgetPathSet = new HashSet();

        new TextualWidgetTraverser(new ITextualWidgetTraversalHandler() {
            public void handleWidget(WidgetPath widgetPath, ITextComponent textComponent) {
                if (component.equals(textComponent)) {
                    widgetPathSet.add(widgetPath);
                }
            }
        }).traverse(control);

        WidgetPath[] widgetPaths = (WidgetPath[]) widgetPathSet.toArray(new WidgetPath[widgetPathSet.size()]);

        if (widgetPaths.length == 0) {
            return null;
        } else {
            return getHighlightableWidgets(widgetPaths);
        }
    }

    /**
     * Gets the last highlightable widgets for a set of widget paths.
     */
    private static WidgetWithPath[] getHighlightableWidgets(WidgetPath[] widgetPaths) {
        List widgets = new ArrayList();
        for (int i = 0; i < widgetPaths.length; i++) {
            WidgetPath currentWidgetPath = widgetPaths[i];

            // Paths without any highlightable widget are dropped, so the result can be shorter
            // than the input or empty.
            Widget highlightableWidget = getLastHighlightableWidget(currentWidgetPath);
            if (highlightableWidget != null) {
                widgets.add(new WidgetWithPath(highlightableWidget, currentWidgetPath));
            }
        }
        return (WidgetWithPath[]) widgets.toArray(new WidgetWithPath[widgets.size()]);
    }

    /**
     * Gets the last highlightable widget for a widget path.
     */
    private static Widget getLastHighlightableWidget(WidgetPath widgetPath) {
        // Walks from leaf to root. For example, [Composite, TabFolder, TabItem] yields the
        // TabItem's page control, and [Composite, Group, Button] yields the Button.
        for (int i = widgetPath.getLength() - 1; i >= 0; i--) {
            Widget widget = widgetPath.getWidget(i);
            if (widget instanceof TabItem) {
                return ((TabItem) widget).getControl();
            } else if (WidgetHighlighter.isHighlightable(widget)) {
                return widget;
            }
        }
        
        return null;
    }

}
