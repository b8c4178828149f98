/*
 * Lists the kinds of text a search can find, from widget texts and button states to menu, tab,
 * tree, list and combo items and tooltips. accept hands each kind to its own
 * ITextComponentTypeVisitor method.
 */
package de.milelia.eclipse.searcheclipse.util.textcomponents;

/**
 * The kinds of components whose texts are searched.
 */
public enum TextComponentType {
    /**
     * The selection state is part of the type for checkboxes and radios. A checked and an
     * unchecked box with the same text are therefore different components, because
     * TextComponent.equals compares types.
     */
    GROUP, TEXT, STYLED_TEXT, BUTTON, CHECKBOX_SELECTED, CHECKBOX_NOT_SELECTED,
    RADIO_SELECTED, RADIO_NOT_SELECTED, LABEL, MENU, MENU_ITEM, TAB_ITEM,
    TREE_ITEM, LIST_ITEM, COMBO_ITEM, TOOLTIP, OTHER;

    /**
     * Calls the visitor's method for this type.
     * @param visitor the visitor
     */
    public void accept(ITextComponentTypeVisitor visitor) {
        // Each case calls exactly one visitor method and breaks, so a visitor gets one call per
        // accept. Every constant except OTHER has its own case. A constant that is added without a
        // case of its own would also land in visitOther.
        switch (this) {
        case GROUP:
            visitor.visitGroup(this);
            break;
        case TEXT:
            visitor.visitText(this);
            break;
        case STYLED_TEXT:
            visitor.visitStyledText(this);
            break;
        case BUTTON:
            visitor.visitButton(this);
            break;
        case CHECKBOX_SELECTED:
            visitor.visitCheckboxSelected(this);
            break;
        case CHECKBOX_NOT_SELECTED:
            visitor.visitCheckboxNotSelected(this);
            break;
        case RADIO_SELECTED:
            visitor.visitRadioSelected(this);
            break;
        case RADIO_NOT_SELECTED:
            visitor.visitRadioNotSelected(this);
            break;
        case LABEL:
            visitor.visitLabel(this);
            break;
        case MENU:
            visitor.visitMenu(this);
            break;
        case MENU_ITEM:
            visitor.visitMenuItem(this);
            break;
        case TAB_ITEM:
            visitor.visitTabItem(this);
            break;
        case TREE_ITEM:
            visitor.visitTreeItem(this);
            break;
        case LIST_ITEM:
            visitor.visitListItem(this);
            break;
        case COMBO_ITEM:
            visitor.visitComboItem(this);
            break;
        case TOOLTIP:
            visitor.visitTooltip(this);
            break;
        default:
            visitor.visitOther(this);
        }
    }
}
