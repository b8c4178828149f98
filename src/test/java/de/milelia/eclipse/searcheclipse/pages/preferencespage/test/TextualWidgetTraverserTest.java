/*
 * Builds a small SWT tree in setUp: a group holding a label with mnemonic and tooltip, a checked
 * checkbox and a read-only combo, and next to it a tab folder whose tab shows a composite with a
 * label. It runs TextualWidgetTraverser over the shell once and stores each reported component
 * together with its WidgetPath. The tests then look for expected TextComponents by equality, so
 * type, type label, text and path must all match.
 */
package de.milelia.eclipse.searcheclipse.pages.preferencespage.test;

import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.pages.preferencespage.ITextualWidgetTraversalHandler;
import de.milelia.eclipse.searcheclipse.pages.preferencespage.TextualWidgetTraverser;
import de.milelia.eclipse.searcheclipse.pages.preferencespage.WidgetPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Test class for {@link TextualWidgetTraverser}, over a real SWT widget tree.
 */
public class TextualWidgetTraverserTest extends TestCase {
    private Shell shell;

    /**
     * The handler adds to components and widgetPaths together, so one index refers to the same
     * report in both lists. testTabContentGetsTabInPaths relies on this.
     */
    private final List components = new ArrayList();

    private final List widgetPaths = new ArrayList();

    protected void setUp() {
        shell = new Shell();
        Group group = new Group(shell, SWT.NONE);
        group.setText("Options");
        Label label = new Label(group, SWT.NONE);
        // The text is expected below as "Name:", so the component must be reported without the
        // mnemonic ampersand.
        label.setText("&Name:");
        label.setToolTipText("The name");
        Button checkbox = new Button(group, SWT.CHECK);
        checkbox.setText("&Enabled");
        // The box is selected, so the expected type is CHECKBOX_SELECTED and not
        // CHECKBOX_NOT_SELECTED.
        checkbox.setSelection(true);
        // Each combo item is expected as its own COMBO_ITEM component.
        new Combo(group, SWT.READ_ONLY).setItems(new String[] { "one", "two" });
        TabFolder folder = new TabFolder(shell, SWT.NONE);
        TabItem tab = new TabItem(folder, SWT.NONE);
        tab.setText("&General");
        Composite page = new Composite(folder, SWT.NONE);
        new Label(page, SWT.NONE).setText("Inside");
        // Linking the page to the tab is what should put "Tab 'General'" into the path of the
        // label inside it.
        tab.setControl(page);

        new TextualWidgetTraverser(new ITextualWidgetTraversalHandler() {
            public void handleWidget(WidgetPath path, ITextComponent widget) {
                components.add(widget);
                widgetPaths.add(path);
            }
        }).traverse(shell);
    }

    protected void tearDown() {
        shell.dispose();
    }

    /**
     * Builds the expected component the way the traverser must report it. The type label comes
     * from the message key PreferencesPageFinder.component.<typeKey>. The path holds the tab
     * label, or nothing when tab is null.
     */
    private static TextComponent component(TextComponentType type, String typeKey, String text, String tab) {
        ComponentPath path = new ComponentPath();
        if (tab != null) {
            path.push(tab);
        }
        return new TextComponent(type, Messages.getString("PreferencesPageFinder.component." + typeKey), text, path);
    }

    /**
     * contains uses TextComponent.equals, so every field must match. The failure message lists all
     * components that were found.
     */
    private void assertFound(TextComponent expected) {
        assertTrue(expected.getText() + " in " + components, components.contains(expected));
    }

    public void testReportsEachTextualWidget() {
        assertFound(component(TextComponentType.GROUP, "group", "Options", null));
        assertFound(component(TextComponentType.LABEL, "label", "Name:", null));
        assertFound(component(TextComponentType.TOOLTIP, "toolTip", "The name", null));
        assertFound(component(TextComponentType.CHECKBOX_SELECTED, "checkbox", "Enabled", null));
        assertFound(component(TextComponentType.COMBO_ITEM, "combo", "one", null));
        assertFound(component(TextComponentType.COMBO_ITEM, "combo", "two", null));
        // The tab item is expected with an empty path; only widgets on the tab's page carry the
        // tab label.
        assertFound(component(TextComponentType.TAB_ITEM, "tabItem", "General", null));
    }

    public void testTabContentGetsTabInPaths() {
        TextComponent inside = component(TextComponentType.LABEL, "label", "Inside", "Tab 'General'");
        assertFound(inside);
        // Gets the WidgetPath reported together with the label, through the shared index.
        WidgetPath path = (WidgetPath) widgetPaths.get(components.indexOf(inside));
        // The Label is last and the TabItem is three from the end, with one level between them.
        // The TabFolder comes directly before the TabItem.
        int tabIndex = path.getLength() - 3;
        assertTrue(path.getWidget(tabIndex) instanceof TabItem);
        assertTrue(path.getWidget(tabIndex - 1) instanceof TabFolder);
        assertTrue(path.getWidget(path.getLength() - 1) instanceof Label);
    }
}
