package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

/**
 * Handler for widgets during traversion. Using an instance of implementors 
 * of this interface to handle textual widgets with a {@link TextualWidgetTraverser}.
 * 
 * The full hierarchical path to the current widget is passed as first argument as well.
 */
public interface ITextualWidgetTraversalHandler {

	/**
	 * Handler for traversed textual widgets.
	 * @param path The full path in the widget-hierarchy the current widget is located at.
	 * @param widget The textual widget found in the widget hierarchy.
	 */
	void handleWidget(WidgetPath path, ITextComponent widget);
}
