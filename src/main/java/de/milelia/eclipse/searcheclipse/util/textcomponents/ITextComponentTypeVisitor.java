/*
 * Callback for dispatching on TextComponentType: accept calls the one method that matches the
 * constant and passes the constant along, so an implementer can act per kind without a switch of
 * its own.
 */
package de.milelia.eclipse.searcheclipse.util.textcomponents;

/**
 * Does the work for each {@link TextComponentType}: the type calls the method of its own name.
 */
public interface ITextComponentTypeVisitor {
    void visitGroup(TextComponentType type);

    void visitText(TextComponentType type);

    void visitStyledText(TextComponentType type);

    void visitButton(TextComponentType type);

    /**
     * Checkboxes and radio buttons get separate methods for the selected and unselected state, as
     * the type constants split them.
     */
    void visitCheckboxSelected(TextComponentType type);

    void visitCheckboxNotSelected(TextComponentType type);

    void visitRadioSelected(TextComponentType type);

    void visitRadioNotSelected(TextComponentType type);

    void visitLabel(TextComponentType type);

    void visitMenu(TextComponentType type);

    void visitMenuItem(TextComponentType type);

    void visitTabItem(TextComponentType type);

    void visitTreeItem(TextComponentType type);

    void visitListItem(TextComponentType type);

    void visitComboItem(TextComponentType type);

    void visitTooltip(TextComponentType type);

    /**
     * Reached through the default branch of accept, which OTHER takes.
     */
    void visitOther(TextComponentType type);
}
