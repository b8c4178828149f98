/*
 * Checks the first-hit search over one label component. Each case sets the pattern, case
 * sensitivity and whole-word option, then expects either the start and length of the first match
 * or null when nothing matches.
 */
package de.milelia.eclipse.searcheclipse.util.search.test;

import de.milelia.eclipse.searcheclipse.util.search.HitRange;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.TextSearcher;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import junit.framework.TestCase;

/**
 * Test class for {@link TextSearcher}.
 */
public class TextSearcherTest extends TestCase {

    private static HitRange search(String text, String pattern, boolean caseSensitive, boolean wholeWordOnly) {
        SearchOptions options = new SearchOptions();
        options.setSearchPattern(pattern);
        options.setCaseSensitive(caseSensitive);
        options.setWholeWordOnly(wholeWordOnly);
        return TextSearcher.getFirstHit(
                new TextComponent(TextComponentType.LABEL, "type", text, new ComponentPath()), options);
    }

    public void testCaseSensitivity() {
        HitRange hit = search("Open Preferences", "preferences", false, false);
        // "Preferences" begins after "Open " (4 letters plus a space), at 5, and is 11 characters
        // long.
        assertEquals(5, hit.getStart());
        assertEquals(11, hit.getLength());
        // With case sensitivity on, the lowercase pattern misses the capital P, so the result is
        // null.
        assertNull(search("Open Preferences", "preferences", true, false));
        assertEquals(5, search("Open Preferences", "Preferences", true, false).getStart());
    }

    public void testWholeWordSkipsMatchInsideWord() {
        assertEquals(0, search("Preferences, Preference", "Preference", false, false).getStart());
        // Whole-word skips the match at 0 inside "Preferences" and takes the stand-alone word
        // after "Preferences, ": 11 letters, a comma and a space give 13.
        assertEquals(13, search("Preferences, Preference", "Preference", false, true).getStart());
        assertNull(search("Preferences", "Preference", false, true));
    }

    public void testNoMatch() {
        assertNull(search("Problems", "Tasks", false, false));
        // Empty text yields null rather than an exception.
        assertNull(search("", "Tasks", false, false));
    }
}
