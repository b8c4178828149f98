package de.milelia.eclipse.searcheclipse.util.textcomponents;

/**
 * Interface definition for the different TextComponents that are found
 * in content providers.
 */
public interface ITextComponent {

    /**
     * Returns the text this component is showing.
     * 
     * @return the text
     */
    public abstract String getText();
    /**
     * Checks if this component has a text.
     * 
     * @return true if there is no text associated to this component
     */
    public abstract boolean isTextEmpty();

    /**
     * Returns a tag string of this component.
     * It is intended to distinct between the type of a component.
     * E.g. valid tags can be "Eclipse menuItem", "Eclipse treeItem".
     * 
     * @return a tag as string.
     */
    public abstract String getTypeLabel();

    /**
     * Returns the path of the component
     * 
     * @return ComponentPath
     */
    public abstract ComponentPath getPath();

    /**
     * The details of this field depend on the type of the component
     * 
     * @return a type
     */
    public abstract TextComponentType getType();

    /**
     * The TextComponent tests expect type, type label, text and path all to take part in equality,
     * so implementations compare by value.
     */
    public abstract boolean equals(Object otherObject);

}
