/*
 * Checks TextComponent.equals. A component equals itself and an equal separately built copy, and
 * differs when exactly one of its four constructor values differs. Each test starts from the same
 * baseline of MENU, "type", "label" and an empty path, and changes one argument. Constructor
 * arguments are the component type, the type label, the shown text and the path.
 */
package de.milelia.eclipse.searcheclipse.util.textcomponents.test;

import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import junit.framework.TestCase;

/**
 * Test class for {@link TextComponent}
 */
public class TextComponentTest extends TestCase {

    /**
     * Test method for {@link TextComponent#equals(java.lang.Object)} .
     */
    public void testSameEquals() {
        TextComponent comp
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label",
                                    new ComponentPath());
        // The reflexive case: the same instance.
        assertEquals(comp, comp);
    }
    /**
     * Test method for {@link TextComponent#equals(java.lang.Object)} .
     */
    public void testEqualEquals() {
        // Two distinct instances, each with its own new empty path. Passing requires equals to
        // compare values, including the paths, which ComponentPathTest shows are equal when both
        // are empty.
        TextComponent comp1
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label",
                                    new ComponentPath());
        TextComponent comp2
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label",
                                    new ComponentPath());
        assertEquals(comp1, comp2);
    }
    /**
     * Test method for {@link TextComponent#equals(java.lang.Object)} .
     */
    public void testDifferentTypeNotEquals() {
        TextComponent comp1
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label",
                                    new ComponentPath());
        // Only the component type differs: MENU against MENU_ITEM.
        TextComponent comp2
                = new TextComponent(TextComponentType.MENU_ITEM,
                                    "type",
                                    "label",
                                    new ComponentPath());
        assertFalse(comp1.equals(comp2));
    }
    /**
     * Test method for {@link TextComponent#equals(java.lang.Object)} .
     */
    public void testDifferentTypeLabelNotEquals() {
        TextComponent comp1
                = new TextComponent(TextComponentType.MENU,
                                    "type1",
                                    "label",
                                    new ComponentPath());
        // Only the second argument, the type label string, differs.
        TextComponent comp2
                = new TextComponent(TextComponentType.MENU,
                                    "type2",
                                    "label",
                                    new ComponentPath());
        assertFalse(comp1.equals(comp2));
    }
    /**
     * Test method for {@link TextComponent#equals(java.lang.Object)} .
     */
    public void testDifferentLabelNotEquals() {
        TextComponent comp1
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label1",
                                    new ComponentPath());
        // Only the third argument, the shown text, differs.
        TextComponent comp2
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label2",
                                    new ComponentPath());
        assertFalse(comp1.equals(comp2));
    }
    /**
     * Test method for {@link TextComponent#equals(java.lang.Object)} .
     */
    public void testDifferentPathNotEquals() {
        // path2 gets one element pushed before construction, so the two paths differ in length (0
        // against 1) while everything else matches.
        ComponentPath path1 = new ComponentPath();
        ComponentPath path2 = new ComponentPath();
        path2.push("foo");
        TextComponent comp1
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label",
                                    path1);
        TextComponent comp2
                = new TextComponent(TextComponentType.MENU,
                                    "type",
                                    "label",
                                    path2);
        // Passes only if equals takes the path into account, not just type, label and text.
        assertFalse(comp1.equals(comp2));
    }

}
