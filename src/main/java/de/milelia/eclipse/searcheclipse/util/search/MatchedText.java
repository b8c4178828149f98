package de.milelia.eclipse.searcheclipse.util.search;

import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

/**
 * A text with the range of a hit in it, and the component the text comes from.
 */
public class MatchedText {
    private static final String ELLIPSIS = "..."; //$NON-NLS-1$

    private final ITextComponent component;

    private final String text;

    private final int hitStart;

    private final int hitLength;

    public MatchedText(ITextComponent component, String text, int hitStart, int hitLength) {
        this.component = component;
        this.text = text;
        this.hitStart = hitStart;
        this.hitLength = hitLength;
    }

    /** @return the text */
    public String getTextString() {
        return text;
    }

    /** @return index of the first character of the hit */
    public int getHitStartIndex() {
        return hitStart;
    }

    /** @return number of characters of the hit */
    public int getHitLength() {
        return hitLength;
    }

    /**
     * @return the type label of the component
     */
    public String getComponentType() {
        return component.getTypeLabel();
    }

    /**
     * @return the path of the component, its levels joined by the path concatenator
     */
    public String getComponentPathDescription() {
        return TextUtilities.concat(component.getPath().getPathComponents(),
                Messages.getString("Finder.pathConcatenator")); //$NON-NLS-1$
    }

    /**
     * Keeps a window of at most maxLength characters around the hit, the hit in its middle where
     * the text allows; "..." marks each side that was cut. A hit longer than the window is cut
     * to it.
     * @param maxLength the most characters kept of the text
     * @return the cropped text, this one if it is not longer than maxLength
     */
    public MatchedText getCropped(int maxLength) {
        if (text.length() <= maxLength) {
            return this;
        }
        // Centres the hit in the window. The inner max keeps the margin at 0 when the hit is
        // longer than maxLength. Example: an 81-character text, a hit at 41 of length 12 and
        // maxLength 40 give start 41 - 14 = 27.
        int start = Math.max(0, hitStart - Math.max(0, (maxLength - hitLength) / 2));
        // Moves the window left when it would run past the end of the text.
        start = Math.min(start, text.length() - maxLength);
        int end = start + maxLength;
        // The ellipses come on top of maxLength, so the result can be up to maxLength + 6
        // characters long.
        String prefix = start > 0 ? ELLIPSIS : ""; //$NON-NLS-1$
        String suffix = end < text.length() ? ELLIPSIS : ""; //$NON-NLS-1$
        // Hit start in the new text, for the example above: 3 + 41 - 27 = 17. The hit is cut at
        // the window's end.
        return new MatchedText(component, prefix + text.substring(start, end) + suffix,
                prefix.length() + hitStart - start, Math.min(hitLength, end - hitStart));
    }
}
