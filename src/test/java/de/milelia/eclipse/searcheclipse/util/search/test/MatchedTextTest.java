/*
 * Checks that MatchedText keeps its constructor values, and that getCropped shortens the text
 * around the hit to a character limit. getCropped marks each cut end with "..." and moves the hit
 * start so that it still points at the same characters. Every test builds on the component made in
 * setUp, whose type label must come back unchanged as getComponentType.
 */
package de.milelia.eclipse.searcheclipse.util.search.test;

import de.milelia.eclipse.searcheclipse.util.search.MatchedText;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import junit.framework.TestCase;

/**
 * Test class for {@link MatchedText}.
 */
public class MatchedTextTest extends TestCase {
    /**
     * Serves only as the source of the type label that MatchedText must report. Its own text plays
     * no part in the asserts.
     */
    private ITextComponent textComponent;
    protected void setUp() throws Exception {
        textComponent = new TextComponent(TextComponentType.MENU,
                "type",
                "originalText",
                new ComponentPath());
    }
    /**
     * Test method {@link MatchedText#MatchedText(ITextComponent, String, int, int)} .
     */
    public void testCreate() {
        // The arguments are the component, the text, the hit start index and the hit length, as
        // the getters below confirm.
        MatchedText matchedText = new MatchedText(textComponent, "test", 1, 2);
        assertEquals("test", matchedText.getTextString());
        assertEquals(1, matchedText.getHitStartIndex());
        assertEquals(2, matchedText.getHitLength());
        assertEquals(textComponent.getTypeLabel(), matchedText.getComponentType());
    }
    /**
     * Test method {@link MatchedText#getCropped(int)} .
     */
    public void testCropTooShort() {
        // A one-character text is under the limit of 4, so nothing is cut and no "..." is added.
        MatchedText matchedText = new MatchedText(textComponent, "1", 0, 1);
        MatchedText croppedMatchedText = matchedText.getCropped(4);
        assertEquals("1", croppedMatchedText.getTextString());
        assertEquals(0, croppedMatchedText.getHitStartIndex());
        assertEquals(1, croppedMatchedText.getHitLength());
        assertEquals(textComponent.getTypeLabel(), croppedMatchedText.getComponentType());
    }
    /**
     * Test method {@link MatchedText#getCropped(int)} .
     */
    public void testCropShort() {
        // A text exactly as long as the limit (4) stays whole.
        MatchedText matchedText = new MatchedText(textComponent, "test", 1, 2);
        MatchedText croppedMatchedText = matchedText.getCropped(4);
        assertEquals("test", croppedMatchedText.getTextString());
        assertEquals(1, croppedMatchedText.getHitStartIndex());
        assertEquals(2, croppedMatchedText.getHitLength());
        assertEquals(textComponent.getTypeLabel(), croppedMatchedText.getComponentType());
        // a larger limit leaves the text uncropped as well
        croppedMatchedText = matchedText.getCropped(5);
        assertEquals("test", croppedMatchedText.getTextString());
    }
    /**
     * Test method {@link MatchedText#getCropped(int)} .
     */
    public void testCropFront() {
        // Here 11 characters meet a limit of 8, with the hit "123" at the end, so the last 8
        // characters "Dtest123" are kept. The 3-character "..." replaces the 3 dropped characters
        // "ABC", so the hit start stays at 8.
        MatchedText matchedText = new MatchedText(textComponent, "ABCDtest123", 8, 3);
        MatchedText croppedMatchedText = matchedText.getCropped(8);
        assertEquals("...Dtest123", croppedMatchedText.getTextString());
        assertEquals(8, croppedMatchedText.getHitStartIndex());
        assertEquals(3, croppedMatchedText.getHitLength());
    }
    /**
     * Test method {@link MatchedText#getCropped(int)} .
     */
    public void testCropEnd() {
        // With the hit "ABC" at the start and a limit of 7, the first 7 characters "ABCtest" are
        // kept, followed by "...". The start stays 0.
        MatchedText matchedText = new MatchedText(textComponent, "ABCtest123", 0, 3);
        MatchedText croppedMatchedText = matchedText.getCropped(7);
        assertEquals("ABCtest...", croppedMatchedText.getTextString());
        assertEquals(0, croppedMatchedText.getHitStartIndex());
        assertEquals(3, croppedMatchedText.getHitLength());
    }
    /**
     * Test method {@link MatchedText#getCropped(int)} .
     */
    public void testCropMiddle() {
        // The hit "test" (4 characters) sits at index 4 in 12 characters with a limit of 10. The 6
        // spare characters split 3 before ("BCD") and 3 after ("123"). With the leading "...", the
        // hit start moves from 4 to 3+3=6.
        MatchedText matchedText = new MatchedText(textComponent, "ABCDtest1234", 4, 4);
        MatchedText croppedMatchedText = matchedText.getCropped(10);
        assertEquals("...BCDtest123...", croppedMatchedText.getTextString());
        assertEquals(6, croppedMatchedText.getHitStartIndex());
        assertEquals(4, croppedMatchedText.getHitLength());
    }
    /**
     * Test method {@link MatchedText#getCropped(int)} .
     */
    public void testCropLongMiddle1() {
        // A hit deep in a long text gives the same window: start 30 becomes 6. The index is
        // recomputed relative to the cut, not shifted by a fixed amount.
        MatchedText matchedText = new MatchedText(
                textComponent,
                "abcdefghijklmnopqrstuvwxyzABCDtest1234", 30, 4);
        MatchedText croppedMatchedText = matchedText.getCropped(10);
        assertEquals("...BCDtest123...", croppedMatchedText.getTextString());
        assertEquals(6, croppedMatchedText.getHitStartIndex());
        assertEquals(4, croppedMatchedText.getHitLength());
    }
    /**
     * Test method {@link MatchedText#getCropped(int)} .
     */
    public void testCropLongMiddle2() {
        // A long tail after the hit is likewise cut to 3 characters plus "...".
        MatchedText matchedText = new MatchedText(
                textComponent,
                "ABCDtest1234abcdefghijklmnopqrstuvwxyz", 4, 4);
        MatchedText croppedMatchedText = matchedText.getCropped(10);
        assertEquals("...BCDtest123...", croppedMatchedText.getTextString());
        assertEquals(6, croppedMatchedText.getHitStartIndex());
        assertEquals(4, croppedMatchedText.getHitLength());
    }

}
