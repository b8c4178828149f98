/*
 * Checks three static text helpers: deciding whether a hit is a whole word, joining strings with a
 * separator, and stripping the accelerator part that follows a tab in a menu label.
 */
package de.milelia.eclipse.searcheclipse.util.search.test;

import de.milelia.eclipse.searcheclipse.util.search.TextUtilities;

import junit.framework.TestCase;

public class TextUtilitiesTest extends TestCase {

    /**
     * Test method {@link TextUtilities#isWholeWord(String, int, int)} .
     */
    public void testIsWholeWord() {
        // These expectations fit the third argument being the inclusive end index: (0,3) covers
        // all of "text", while (1,3) and (0,2) cut into the word.
        assertTrue(TextUtilities.isWholeWord("text", 0, 3));
        assertFalse(TextUtilities.isWholeWord("text", 1, 3));
        assertFalse(TextUtilities.isWholeWord("text", 0, 2));
        // An underscore next to the hit counts as a word boundary.
        assertTrue(TextUtilities.isWholeWord("text_", 0, 3));
        assertTrue(TextUtilities.isWholeWord("_text", 1, 4));
        assertTrue(TextUtilities.isWholeWord("_text_", 1, 4));
    }
    /**
     * Test method {@link TextUtilities#concat(String[], String)} .
     */
    public void testConcat() {
        // An empty array gives "", one element gives no separator, and the separator appears only
        // between elements.
        assertEquals("", TextUtilities.concat(new String[]{}, "123"));
        assertEquals("text", TextUtilities.concat(new String[]{"text"}, "123"));
        assertEquals("first123second", TextUtilities.concat(new String[]{"first", "second"}, "123"));
        assertEquals("first123second123third", TextUtilities.concat(new String[]{"first", "second", "third"}, "123"));
    }
    
    /**
     * Test method {@link TextUtilities#removeAcceleratorKey(String)} .
     */
    public void testRemoveAcceleratorKey() {
        // Everything from the tab on is dropped, so a label that is only an accelerator becomes
        // empty.
        assertEquals("test", TextUtilities.removeAcceleratorKey("test"));
        assertEquals("test", TextUtilities.removeAcceleratorKey("test\tctrl-v"));
        assertEquals("", TextUtilities.removeAcceleratorKey("\tctrl-v"));
    }
}
