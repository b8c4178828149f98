package de.milelia.eclipse.searcheclipse.util.search;

import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

/**
 * Finds the search pattern in the text of a component.
 */
public class TextSearcher {
    private TextSearcher() {
    }

    /**
     * The pattern is plain text, not a regular expression. With whole words only, an occurrence
     * inside a word is passed over and the search goes on after it.
     * @param component the component whose text is searched
     * @param options the pattern, case sensitivity and whole-word-only
     * @return the first occurrence, null if there is none
     */
    public static HitRange getFirstHit(ITextComponent component, SearchOptions options) {
        String text = component.getText();
        String pattern = options.getSearchPattern();
        if (text == null) {
            return null;
        }
        // The loop stops at the last index where the whole pattern still fits. A pattern longer
        // than the text gives null, while an empty pattern matches at 0 when whole words are not
        // required.
        for (int i = 0; i + pattern.length() <= text.length(); i++) {
            // The first argument of regionMatches is ignoreCase, hence the negation.
            if (text.regionMatches(!options.isCaseSensitive(), i, pattern, 0, pattern.length())
                    && (!options.isWholeWordOnly() || TextUtilities.isWholeWord(text, i, i + pattern.length() - 1))) {
                // The range is as long as the pattern, even when case differs.
                return new HitRange(i, pattern.length());
            }
        }
        return null;
    }
}
