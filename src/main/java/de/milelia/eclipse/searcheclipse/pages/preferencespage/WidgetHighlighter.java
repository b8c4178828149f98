package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * Blinking support for highlighting a widget on GUI. Normally SWT
 * ensures, that the first control has always the focus - thus the focus cannot
 * be used for highlighting a widget.
 * 
 */
public class WidgetHighlighter {
    private WidgetHighlighter() {
    }

    /**
     * Highlight/Unhighlight a widget.
     * 
     * @param widget
     *            the widget
     * @param highlight
     *            highlight or unhighlight the widget?
     */
    public static void highlight(Widget widget, boolean highlight) {
        // Matches found earlier may be disposed by the time the async call runs, so they are
        // skipped.
        if (widget.isDisposed()) {
            return;
        }

        if (widget instanceof Control) {
            if (highlight) {
                highlight((Control) widget);
            } else {
                unhighlight((Control) widget);
            }
            return;
        }

        // not highlightable widget
    }

    private static void unhighlight(Control control) {
        Point controlLocation = control.getLocation();

        // Two extra pixels so the repaint also covers the drawn frame, which can reach past the
        // control's size.
        Rectangle redrawRectangle = new Rectangle(controlLocation.x, controlLocation.y, control.getSize().x + 2,
            control.getSize().y + 2);

        // Redraw the parent
        // We must ensure that we do not try to redraw
        // a part of the screen where no control is drawn
        redraw(control.getParent(), redrawRectangle);
    }

    /**
     * Moves up toward the root until a parent's bounds hold both corners of the rectangle,
     * shifting the rectangle into each parent's coordinates; the top shell redraws whatever is
     * left.
     */
    private static void redraw(Control control, Rectangle redrawRectangle) {
        while (control.getParent() != null) {
            if (control.getBounds().contains(redrawRectangle.x, redrawRectangle.y)
                && control.getBounds().contains(redrawRectangle.x + redrawRectangle.width,
                    redrawRectangle.y + redrawRectangle.height)) {
                break;
            }
            redrawRectangle.x += control.getLocation().x;
            redrawRectangle.y += control.getLocation().y;
            control = control.getParent();
        }

        control.redraw(redrawRectangle.x, redrawRectangle.y, redrawRectangle.width, redrawRectangle.height, true);
    }

    private static void highlight(Control control) {
        GC gc = null;
        try {
            // Draws on the shell, not on the control, so the frame is not clipped to the control
            // and is wiped only by the parent redraw in unhighlight. (GTK 3 shows nothing drawn on
            // the display.)
            gc = new GC(control.getShell());

            int line = 3;
            gc.setLineWidth(line);

            gc.setForeground(control.getDisplay().getSystemColor(SWT.COLOR_BLACK));
            gc.setBackground(control.getDisplay().getSystemColor(SWT.COLOR_BLACK));

            Point origin = control.getShell().toControl(control.toDisplay(new Point(0, 0)));
            Point size = control.getSize();

            // Clipping is widened by the line width on the right, but not at the bottom.
            gc.setClipping(origin.x, origin.y, size.x + line, size.y);

            // Inset by 1 and shrunk by the line width, so for a 100x20 control the frame is 97x17
            // at offset 1,1.
            gc.drawRectangle(origin.x + 1, origin.y + 1, size.x - line, size.y - line);
        } finally {
            // The GC is disposed even when drawing throws; if the constructor throws, gc is still
            // null here.
            gc.dispose();
        }
    }

    /**
     * Is the widget highlightable?
     * 
     * @param widget
     *            the widget
     * @return highlightable is sometime useful for choosing the widget
     */
    public static boolean isHighlightable(Widget widget) {
        // Only Controls can be drawn on, so highlight() does nothing for any other widget.
        return widget instanceof Control;
    }
}
