package de.milelia.eclipse.searcheclipse.util.search;

/**
 * Helpers for the texts of menus and widgets.
 */
public class TextUtilities {
    private TextUtilities() {
    }

    /**
     * Joins the texts with the separator between them, e.g. ["a", "b"] and " > " give "a > b".
     * @param texts the texts
     * @param separator the separator
     * @return the joined text, empty for no texts
     */
    public static String concat(String[] texts, String separator) {
        // Puts separators only between texts: one text gives no separator, and no texts give "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < texts.length; i++) {
            if (i > 0) {
                buffer.append(separator);
            }
            buffer.append(texts[i]);
        }
        return buffer.toString();
    }

    /**
     * Removes the mnemonic ampersands, e.g. "&File" gives "File"; a doubled "&&" stands for one
     * "&" and gives it.
     * @param text the text
     * @return the text without mnemonics
     */
    public static String removeAmps(String text) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&') {
                // Skips the ampersand and takes the next character literally, so "a&&b" gives
                // "a&b".
                i++;
                // A lone ampersand at the end is dropped.
                if (i == text.length()) {
                    break;
                }
                c = text.charAt(i);
            }
            buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * Cuts off the accelerator key, which follows a tab, e.g. "Copy\tCtrl+C" gives "Copy".
     * @param text the text of a menu item
     * @return the text before the first tab
     */
    public static String removeAcceleratorKey(String text) {
        int tabIndex = text.indexOf('\t');
        return tabIndex == -1 ? text : text.substring(0, tabIndex);
    }

    /**
     * Tells whether the characters first to last (inclusive) stand as a whole word: neither the
     * character before nor the one after is a letter or a digit.
     * @param text the text
     * @param first index of the first character
     * @param last index of the last character
     * @return true for a whole word
     */
    public static boolean isWholeWord(String text, int first, int last) {
        // The start of the text counts as a word boundary.
        if (first > 0 && Character.isLetterOrDigit(text.charAt(first - 1))) {
            return false;
        }
        // The end of the text counts as a word boundary. Underscores and punctuation also count as
        // boundaries.
        return last + 1 >= text.length() || !Character.isLetterOrDigit(text.charAt(last + 1));
    }
}
