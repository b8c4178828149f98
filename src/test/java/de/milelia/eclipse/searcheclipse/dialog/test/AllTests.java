/*
 * Collects this package's test classes into one JUnit 3 suite: page sorting, the hit details panel
 * and message lookup.
 */
package de.milelia.eclipse.searcheclipse.dialog.test;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test-suite.
 *
 */
public class AllTests {

	/**
	 * @return Tests for this package.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Test for de.milelia.eclipse.searcheclipse.dialog.test"); //$NON-NLS-1$
		//$JUnit-BEGIN$
		suite.addTestSuite(PageSorterTest.class);
		suite.addTestSuite(SearchHitDetailsPanelTest.class);
		suite.addTestSuite(MessagesTest.class);
		//$JUnit-END$
		return suite;
	}
}
