package de.milelia.eclipse.searcheclipse.util.textcomponents;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of the levels above a component, e.g. the menus that hold a menu item; used as a
 * stack while the levels are walked.
 */
public class ComponentPath {
    /**
     * Outermost label first; push and pop work at the end.
     */
    private final List/* <String> */labels = new ArrayList();

    /**
     * @param label the label of the level entered
     */
    public void push(String label) {
        labels.add(label);
    }

    /**
     * @return the label of the level left
     */
    public String pop() {
        // Throws IndexOutOfBoundsException on an empty path, and so does peek.
        return (String) labels.remove(labels.size() - 1);
    }

    /**
     * @return the label of the innermost level
     */
    public String peek() {
        return (String) labels.get(labels.size() - 1);
    }

    /**
     * @return the number of levels
     */
    public int length() {
        return labels.size();
    }

    /**
     * @return the labels, the outermost first
     */
    public String[] getPathComponents() {
        return (String[]) labels.toArray(new String[labels.size()]);
    }

    public boolean equals(Object otherObject) {
        // Equal only for the same labels in the same order.
        return otherObject instanceof ComponentPath && labels.equals(((ComponentPath) otherObject).labels);
    }

    public int hashCode() {
        return labels.hashCode();
    }
}
