/*
 * Bundles the TextComponent and ComponentPath tests into one JUnit 3 suite, which the top-level
 * suite nests.
 */
package de.milelia.eclipse.searcheclipse.util.textcomponents.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("Test for de.milelia.eclipse.searcheclipse.util.textcomponents.test");
        //$JUnit-BEGIN$
        suite.addTestSuite(TextComponentTest.class);
        suite.addTestSuite(ComponentPathTest.class);
        //$JUnit-END$
        return suite;
    }
}
