/*
 * Looks up UI strings for the dialog classes in one resource bundle, loaded once when the class
 * initializes. A missing bundle therefore fails class loading, while a missing key is handled on
 * each lookup.
 */
package de.milelia.eclipse.searcheclipse.dialog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Access to the UI strings of the dialog package.
 */
public class Messages {
	private static final String BUNDLE_NAME = "de.milelia.eclipse.searcheclipse.dialog.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
		// dummy
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// An unknown key is returned wrapped in exclamation marks, e.g. "foo" becomes "!foo!",
			// so the gap shows up in the UI instead of throwing.
			return '!' + key + '!';
		}
	}
}
