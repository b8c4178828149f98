package de.milelia.eclipse.searcheclipse.util.textcomponents;

/**
 * A text shown by a menu item, view or widget, with its type and path.
 */
public class TextComponent implements ITextComponent {
    private final TextComponentType type;

    private final String typeLabel;

    private final String text;

    private final ComponentPath path = new ComponentPath();

    /**
     * @param type the type
     * @param typeLabel the type as shown to the user
     * @param text the text
     * @param path the path; a copy is kept, as callers go on changing theirs
     */
    public TextComponent(TextComponentType type, String typeLabel, String text, ComponentPath path) {
        this.type = type;
        this.typeLabel = typeLabel;
        this.text = text;
        // Copies the labels, so later push or pop on the caller's path does not change this
        // component.
        String[] labels = path.getPathComponents();
        for (int i = 0; i < labels.length; i++) {
            this.path.push(labels[i]);
        }
    }

    public String getText() {
        return text;
    }

    public boolean isTextEmpty() {
        return text == null || text.length() == 0;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public ComponentPath getPath() {
        return path;
    }

    public TextComponentType getType() {
        return type;
    }

    /**
     * Equal when type, type label, text and path are all equal. The tests find reported widgets
     * through this.
     */
    public boolean equals(Object otherObject) {
        if (!(otherObject instanceof TextComponent)) {
            return false;
        }
        TextComponent other = (TextComponent) otherObject;
        return type == other.type && equal(typeLabel, other.typeLabel) && equal(text, other.text)
                && path.equals(other.path);
    }

    /**
     * Uses only the text, which equal components always share, so this stays consistent with
     * equals.
     */
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    private static boolean equal(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
