/*
 * Walks an SWT widget tree depth-first from a root control and reports every piece of text to the
 * handler. Each report is a TextComponent paired with the WidgetPath that leads from the root to
 * the reporting widget. The WidgetPath is extended by copying at each level. The ComponentPath is
 * a single stack that is passed along: a tab's label is pushed while that tab's content is walked
 * and popped afterwards. One widget can produce several reports: a type-specific one for Text or
 * Button, a generic one such as a label, combo entries or a group title, and a tool tip.
 */
package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.util.search.TextUtilities;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import java.text.MessageFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Supports a walk through a tree of widgets
 * 
 */
public class TextualWidgetTraverser {
    /**
     * Receives every report; the traverser keeps no results of its own.
     */
    private final ITextualWidgetTraversalHandler handler;

    /**
     * Constructor
     * @param handler the handler for all detected widgets
     */
    public TextualWidgetTraverser(ITextualWidgetTraversalHandler handler) {
        this.handler = handler;
    }

    /**
     * traverse the tree of widgets
     * @param control the root widget
     */
    public void traverse(Control control) {
        // Both paths start empty, so the root control is the first entry of every reported widget
        // path.
        traverse(control, new ComponentPath(), new WidgetPath());
    }

    private void traverse(Widget widget, ComponentPath componentPath, WidgetPath parentPath) {
        // the widget path is only important for highlighting 
        WidgetPath widgetPath = parentPath.getConcatenated(widget);

        if (widget instanceof Text) {
            TextComponent textComponent = new TextComponent(TextComponentType.TEXT, Messages
                .getString("PreferencesPageFinder.component.text"), //$NON-NLS-1$
                ((Text) widget).getText(), componentPath);
            handler.handleWidget(widgetPath, textComponent);
        } else if (widget instanceof Button) {
            String componentTypeLabel;
            TextComponentType componentType;
            // The check and radio style bits are tested in that order; the component type also
            // records whether the button was selected at traversal time.
            if ((widget.getStyle() & SWT.CHECK) > 0) {
                componentTypeLabel = Messages.getString("PreferencesPageFinder.component.checkbox"); //$NON-NLS-1$
                componentType = ((Button) widget).getSelection() ? TextComponentType.CHECKBOX_SELECTED
                                : TextComponentType.CHECKBOX_NOT_SELECTED;
            } else if ((widget.getStyle() & SWT.RADIO) > 0) {
                componentTypeLabel = Messages.getString("PreferencesPageFinder.component.radio");//$NON-NLS-1$
                componentType = ((Button) widget).getSelection() ? TextComponentType.RADIO_SELECTED
                                : TextComponentType.RADIO_NOT_SELECTED;
            } else {
                componentTypeLabel = Messages.getString("PreferencesPageFinder.component.button"); //$NON-NLS-1$
                componentType = TextComponentType.BUTTON;
            }

            // A push button is reported with type BUTTON, and only its text distinguishes it.
            TextComponent textComponent = new TextComponent(componentType, componentTypeLabel,
                TextUtilities.removeAmps(((Button) widget).getText()), componentPath);
            handler.handleWidget(widgetPath, textComponent);
        }

        /*
         * generic handling for all widgets, especially for widgets that serve
         * as label
         */
        if (widget instanceof Item) {
            TextComponent textComponent = new TextComponent(TextComponentType.OTHER, Messages
                .getString("PreferencesPageFinder.component.item"), //$NON-NLS-1$
                ((Item) widget).getText(), componentPath);
            handler.handleWidget(widgetPath, textComponent);
        } else if (widget instanceof Label) {
            TextComponent textComponent = new TextComponent(TextComponentType.LABEL, Messages
                .getString("PreferencesPageFinder.component.label"), //$NON-NLS-1$
                TextUtilities.removeAmps(((Label) widget).getText()), componentPath);
            handler.handleWidget(widgetPath, textComponent);
        } else if (widget instanceof Combo) {
            // Every combo entry is reported with the combo's own widget path, so a matching entry
            // highlights the whole combo.
            traverseStringItems(TextComponentType.COMBO_ITEM, Messages
                .getString("PreferencesPageFinder.component.combo"), //$NON-NLS-1$
                ((Combo) widget).getItems(), componentPath, widgetPath);
        } else if (widget instanceof List) {
            // List entries work like combo entries and share the list's widget path.
            traverseStringItems(TextComponentType.LIST_ITEM, Messages
                .getString("PreferencesPageFinder.component.listItem"), //$NON-NLS-1$
                ((List) widget).getItems(), componentPath, widgetPath);
        } else if (widget instanceof Tree) {
            // must be before composite, because it is also a composite
            traverseTree(((Tree) widget).getItems(), componentPath, widgetPath);
        } else if (widget instanceof StyledText) {
            TextComponent textComponent = new TextComponent(TextComponentType.STYLED_TEXT, Messages
                .getString("PreferencesPageFinder.component.styledText"), ((StyledText) widget) //$NON-NLS-1$
                    .getText(), componentPath);
            // Styled text is reported as one component holding its whole text.
            handler.handleWidget(widgetPath, textComponent);
        } else if (widget instanceof TabFolder) {
            // must be before composite, because it is also a composite
            traverseTabFolder((TabFolder) widget, componentPath, widgetPath);
        } else if (widget instanceof Group || widget instanceof Composite) {
            if (widget instanceof Group) {
                // The group title is reported first, and then the children are walked below.
                TextComponent textComponent = new TextComponent(TextComponentType.GROUP, Messages
                    .getString("PreferencesPageFinder.component.group"), //$NON-NLS-1$
                    ((Group) widget).getText(), componentPath);
                handler.handleWidget(widgetPath, textComponent);
            }

            // recursive traversal of sub selectable textual elements
            Control[] controls = ((Composite) widget).getChildren();
            for (int i = 0; i < controls.length; i++) {
                // Children get the same component path, since only tabs push onto it; their widget
                // paths extend the container's path.
                traverse(controls[i], componentPath, widgetPath);
            }
        }

        // every SWT control may carry a tool tip
        if (widget instanceof Control) {
            // Every control is checked for a tool tip, in addition to any report made above; a
            // null tool tip is skipped.
            String toolTipText = ((Control) widget).getToolTipText();
            if (toolTipText != null) {
                TextComponent textComponent = new TextComponent(TextComponentType.TOOLTIP, Messages
                    .getString("PreferencesPageFinder.component.toolTip"), //$NON-NLS-1$
                    toolTipText, componentPath);
                handler.handleWidget(widgetPath, textComponent);
            }
        }
    }

    /**
     * Each tab label is reported with the path folder→item before the push, so it carries only the
     * outer tabs. The tab's content is walked under that item path, so ensureVisible can find the
     * folder just before each item.
     */
    private void traverseTabFolder(TabFolder folder, ComponentPath componentPath, WidgetPath parentPath) {
        TabItem[] items = folder.getItems();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            // concat the widget path - we are interested in.
            WidgetPath widgetPath = parentPath.getConcatenated(items[i]);

            String tabLabel = TextUtilities.removeAmps(items[i].getText());
            TextComponent textComponent = new TextComponent(TextComponentType.TAB_ITEM, Messages
                .getString("PreferencesPageFinder.component.tabItem"), //$NON-NLS-1$
                tabLabel, componentPath);
            handler.handleWidget(widgetPath, textComponent);

            // The push must come before the recursive walk so nested components carry this tab,
            // and the pop after it so sibling tabs do not; an inner tab inside an outer tab nests
            // two entries.
            componentPath.push(MessageFormat.format(Messages.getString("PreferencesPageFinder.componentPath.tab"), //$NON-NLS-1$
                tabLabel));
            traverse(items[i].getControl(), componentPath, widgetPath);
            componentPath.pop();
        }
    }

    private void traverseTree(TreeItem[] items, ComponentPath path, WidgetPath widgetPath) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            // The item's data object, not its visible text, is reported; an item without data
            // produces no report, but its children are still visited.
            Object itemData = items[i].getData();
            if (itemData != null) {
                TextComponent textComponent = new TextComponent(TextComponentType.TREE_ITEM, Messages
                    .getString("PreferencesPageFinder.component.treeItem"), itemData.toString(), path); //$NON-NLS-1$
                // Tree items are reported with the tree's widget path, because items are not added
                // to it, so a match highlights the whole tree.
                handler.handleWidget(widgetPath, textComponent);
            }
            // recursive traversal
            traverseTree(items[i].getItems(), path, widgetPath);
        }
    }

    private void traverseStringItems(TextComponentType type, String typeLabel, String[] labels, ComponentPath path,
        WidgetPath widgetPath) {
        // An empty array produces no reports; each string becomes one component sharing the same
        // type, label and path.
        for (int i = 0; i < labels.length; i++) {
            handler.handleWidget(widgetPath, new TextComponent(type, typeLabel, labels[i], path));
        }
    }
}
