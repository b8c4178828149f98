package de.milelia.eclipse.searcheclipse.util.textcomponents.test;

import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;

import junit.framework.TestCase;

/**
 * Test class for {@link ComponentPath}.
 */
public class ComponentPathTest extends TestCase {

    /**
     * Test method for create and fields.
     */
    public void testCreate() {
        // A new path starts empty.
        ComponentPath path = new ComponentPath();
        assertEquals(0, path.length());
    }

    /**
     * Test method for push, peek and pop.
     */
    public void testPushPeekPop() {
        ComponentPath path = new ComponentPath();
        path.push("1");
        assertEquals(1, path.length());
        assertEquals("1", path.peek());
        // peek returns the top element without removing it; only pop shortens the path.
        assertEquals(1, path.length());
        path.pop();
        assertEquals(0, path.length());
    }
    /**
     * Test method for {@link ComponentPath#equals(Object)} .
     */
    public void testSameEquals(){
        ComponentPath path = new ComponentPath();
        // Equality must be reflexive.
        assertEquals(path, path);
    }
    /**
     * Test method for {@link ComponentPath#equals(Object)} .
     */
    public void testEmptyEquals(){
        // Two distinct empty paths are equal, so equality goes by content rather than identity.
        ComponentPath path1 = new ComponentPath();
        ComponentPath path2 = new ComponentPath();
        assertEquals(path1, path2);
    }
    /**
     * Test method for {@link ComponentPath#equals(Object)} .
     */
    public void testEqualPathEquals(){
        ComponentPath path1 = new ComponentPath();
        path1.push("label");
        ComponentPath path2 = new ComponentPath();
        path2.push("label");
        assertEquals(path1, path2);
    }
    /**
     * Test method for {@link ComponentPath#equals(Object)} .
     */
    public void testDifferentPathNotEquals(){
        // The paths have the same length and the same first element; differing only in the last
        // element must make them unequal.
        ComponentPath path1 = new ComponentPath();
        path1.push("label");
        path1.push("1");
        ComponentPath path2 = new ComponentPath();
        path2.push("label");
        path2.push("2");
        assertFalse(path1.equals(path2));
    }
}
