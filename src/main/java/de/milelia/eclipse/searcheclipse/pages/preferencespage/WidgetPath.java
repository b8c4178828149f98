package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.util.Ensure;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Widget;

/**
 * The list of widgets for reaching a special widget. E.g. this widget is
 * placed on a special group and on a special composite and on a special tab.
 *  
 */
public class WidgetPath {
    private List widgets = new ArrayList();

    /**
     * Get the length of the path
     * @return see above
     */
    public int getLength() {
        return widgets.size();
    }

    /**
     * Get the widget for an index
     * @param index the index
     * @return the widget
     */
    public Widget getWidget(int index) {
        // Throws for an index outside 0 to getLength() - 1.
        return (Widget) widgets.get(index);
    }

    /**
     * Generate a new extended path (the current path is immutable and will not
     * be modified)
     * @param widget the widget to add to the path
     * @return the concat path
     */
    public WidgetPath getConcatenated(Widget widget) {
        // A null widget is rejected, so every entry in a path is non-null.
        Ensure.ensureArgumentNotNull(widget);

        WidgetPath other = new WidgetPath();
        // The list is copied, so paths built from a shared parent never change each other.
        other.widgets = new ArrayList(widgets);
        other.widgets.add(widget);
        return other;
    }
}
