/*
 * Groups the three test classes for the search utilities into one JUnit 3 suite, which the
 * top-level suite nests.
 */
package de.milelia.eclipse.searcheclipse.util.search.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {
    
    public static Test suite() {
        TestSuite suite = new TestSuite("Test for de.milelia.eclipse.searchpreferencespage.test");
        //$JUnit-BEGIN$
        suite.addTestSuite(MatchedTextTest.class);
        suite.addTestSuite(TextUtilitiesTest.class);
        suite.addTestSuite(TextSearcherTest.class);
        //$JUnit-END$
        return suite;
    }
}
