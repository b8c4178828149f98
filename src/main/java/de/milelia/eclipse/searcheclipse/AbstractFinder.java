/*
 * Joins a component path's segments and a trailing local text into one label, separated by the
 * string Messages returns for the key Finder.pathConcatenator.
 */
package de.milelia.eclipse.searcheclipse;

import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.util.search.TextUtilities;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;

public abstract class AbstractFinder {
	
	protected static String createHierarchicalLabel(ComponentPath path, String localText) {
		String pathComponents[] = path.getPathComponents();
		// The array is one slot longer than the path so the local text always comes last; with an
		// empty path it holds only the local text.
		String labels[] = new String[pathComponents.length+1];
		System.arraycopy(pathComponents, 0, labels, 0, pathComponents.length);
		labels[labels.length-1] = localText;
		return TextUtilities.concat(labels, Messages.getString("Finder.pathConcatenator")); //$NON-NLS-1$
	}
}
