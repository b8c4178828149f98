package de.milelia.eclipse.searcheclipse.suite;

import java.util.Enumeration;

import junit.framework.TestFailure;
import junit.framework.TestResult;

import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Started by the test fragment once the workbench is up: runs {@link AllSearchInEclipseTests} on
 * the UI thread, prints each failure and the closing line "N passed, N failed", then closes the
 * workbench.
 */
public class HostTestRunner implements IStartup {

    public void earlyStartup() {
        final IWorkbench workbench = PlatformUI.getWorkbench();
        // earlyStartup is not called on the UI thread, and the suite drives SWT widgets, so the
        // run is posted to the display thread.
        workbench.getDisplay().asyncExec(new Runnable() {
            public void run() {
                TestResult result = new TestResult();
                AllSearchInEclipseTests.suite().run(result);
                print(result.failures());
                print(result.errors());
                // Failures and errors both count as failed and are both included in runCount; for
                // example, 10 run with 1 failure and 2 errors prints "7 passed, 3 failed".
                int failed = result.failureCount() + result.errorCount();
                System.out.println((result.runCount() - failed) + " passed, " + failed + " failed"); //$NON-NLS-1$ //$NON-NLS-2$
                // Closing the workbench after the summary ends the test session.
                workbench.close();
            }
        });
    }

    private static void print(Enumeration failures) {
        while (failures.hasMoreElements()) {
            TestFailure failure = (TestFailure) failures.nextElement();
            System.out.println("FAILED " + failure.failedTest() + ": " + failure.trace()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
