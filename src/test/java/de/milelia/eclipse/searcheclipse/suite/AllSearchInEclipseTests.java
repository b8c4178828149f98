/*
 * Gathers the plugin's tests into one JUnit 3 suite: it nests the per-package AllTests suites and
 * adds two test classes directly. The string passed to the suite is only a display label.
 */
package de.milelia.eclipse.searcheclipse.suite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllSearchInEclipseTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("Test for de.milelia.eclipse.searcheclipse.util.textcomponents.test");
        //$JUnit-BEGIN$
        suite.addTest(de.milelia.eclipse.searcheclipse.dialog.test.AllTests.suite());
        suite.addTest(de.milelia.eclipse.searcheclipse.util.search.test.AllTests.suite());
        suite.addTest(de.milelia.eclipse.searcheclipse.util.textcomponents.test.AllTests.suite());
        // Added as a single test class, not through a package suite.
        suite.addTestSuite(de.milelia.eclipse.searcheclipse.pages.preferencespage.test.TextualWidgetTraverserTest.class);
        suite.addTestSuite(SearchPagesTest.class);
        //$JUnit-END$
        return suite;
    }
}
