package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import org.eclipse.swt.widgets.Widget;

/**
 * Helper class which represents a pair out of a widget and a sub path.
 * 
 */
public class WidgetWithPath {

    private final Widget widget;

    private final WidgetPath path;

    /**
     * Constructor
     * @param widget the widget
     * @param path the path
     */
    public WidgetWithPath(Widget widget, WidgetPath path) {
        this.widget = widget;
        this.path = path;
    }

    /**
     * @return Returns the path.
     */
    public WidgetPath getPath() {
        return this.path;
    }

    /**
     * @return Returns the widget.
     */
    public Widget getWidget() {
        return this.widget;
    }

}
