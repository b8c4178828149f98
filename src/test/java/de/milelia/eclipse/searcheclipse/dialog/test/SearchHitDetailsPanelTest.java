/*
 * Builds a SearchHitDetailsPanel on a fresh shell and gives it a hit whose text is too long to
 * show whole. It then reads the panel's child widgets to check the cropped match text, the bold
 * range over the hit, and the type and path fields. Finally it sets the hit to null and checks
 * that the text is emptied and every child is disabled.
 */
package de.milelia.eclipse.searcheclipse.dialog.test;

import de.milelia.eclipse.searcheclipse.dialog.ISearchHitDetailsPanelConfiguration;
import de.milelia.eclipse.searcheclipse.dialog.SearchHitDetailsPanel;
import de.milelia.eclipse.searcheclipse.util.search.HitRange;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Test class for {@link SearchHitDetailsPanel}, on a real shell.
 */
public class SearchHitDetailsPanelTest extends TestCase {
    private Shell shell;

    /**
     * Each test gets a new shell. tearDown disposes it, which disposes the panel's widgets along
     * with it.
     */
    protected void setUp() {
        shell = new Shell();
    }

    protected void tearDown() {
        shell.dispose();
    }

    public void testShowsCroppedTextWithHitInBoldAndClears() {
        // Both path and type are configured visible; the assertions on the type and path fields
        // rely on this.
        SearchHitDetailsPanel panel = new SearchHitDetailsPanel(shell, new ISearchHitDetailsPanelConfiguration() {
            public boolean isPathToComponentVisible() {
                return true;
            }
            public boolean isComponentTypeVisible() {
                return true;
            }
        });
        ComponentPath path = new ComponentPath();
        path.push("Tab 'General'");
        // The text has 81 characters: 40 digits, a space at index 40, then "native hooks" at index
        // 41 with length 12, as the HitRange below gives.
        String text = "0123456789012345678901234567890123456789 native hooks and the rest of a long text";
        panel.setHit(new SearchHit("label", new TextComponent(TextComponentType.CHECKBOX_SELECTED, "Check box", text, path),
                new HitRange(41, 12)));

        // The details composite is the shell's first child. The indices 1, 3 and 5 used below
        // depend on the order in which the panel creates its children.
        Composite details = (Composite) shell.getChildren()[0];
        StyledText matchText = (StyledText) details.getChildren()[1];
        // These values match a 40-character crop as MatchedText.getCropped computes it. The start
        // is 41 - (40 - 12) / 2 = 27, the end is 67 < 81, so "..." goes on both sides. The hit
        // moves to 3 + 41 - 27 = 17 and keeps its length 12.
        assertEquals("...7890123456789 native hooks and the rest ...", matchText.getText());
        StyleRange[] ranges = matchText.getStyleRanges();
        assertEquals(1, ranges.length);
        assertEquals(17, ranges[0].start);
        assertEquals(12, ranges[0].length);
        assertEquals(SWT.BOLD, ranges[0].fontStyle);
        assertEquals("Check box", ((Text) details.getChildren()[3]).getText());
        assertEquals("Tab 'General'", ((Text) details.getChildren()[5]).getText());
        assertTrue(matchText.isEnabled());

        // Null clears the panel: the match text is emptied and each child is disabled.
        panel.setHit(null);
        assertEquals("", matchText.getText());
        Control[] children = details.getChildren();
        for (int i = 0; i < children.length; i++) {
            assertFalse(children[i].isEnabled());
        }
    }
}
