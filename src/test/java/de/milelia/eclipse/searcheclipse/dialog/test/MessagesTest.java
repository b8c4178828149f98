package de.milelia.eclipse.searcheclipse.dialog.test;

import de.milelia.eclipse.searcheclipse.dialog.Messages;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * Every key that the code passes to {@link Messages#getString(String)} is in the bundle. Reads the
 * sources under src/main/java, relative to the project root that the tests run in.
 */
public class MessagesTest extends TestCase {
    /**
     * Finds only keys written as a string literal directly inside getString(...). Keys built at
     * run time are not checked.
     */
    private static final Pattern KEY = Pattern.compile("getString\\(\\s*\"([^\"]+)\""); //$NON-NLS-1$

    public void testEveryKeyUsedExists() throws IOException {
        File sources = new File("src/main/java"); //$NON-NLS-1$
        // The message shows the absolute path, because the relative path works only when the tests
        // run in the project root.
        assertTrue(sources.getAbsolutePath(), sources.isDirectory());
        // Requiring more than 40 keys makes the test fail if the scan finds almost nothing,
        // instead of passing empty.
        assertTrue(checkKeys(sources) > 40);
    }

    private static int checkKeys(File file) throws IOException {
        int count = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (int i = 0; i < children.length; i++) {
                count += checkKeys(children[i]);
            }
        } else if (file.getName().endsWith(".java")) { //$NON-NLS-1$
            // Reads the sources as UTF-8, whatever the platform's default charset.
            Matcher matcher = KEY.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8")); //$NON-NLS-1$
            while (matcher.find()) {
                String key = matcher.group(1);
                // Treats a result starting with "!" as the sign of a missing key.
                assertFalse(file + ": " + key, Messages.getString(key).startsWith("!")); //$NON-NLS-1$ //$NON-NLS-2$
                count++;
            }
        }
        return count;
    }
}
