package de.milelia.eclipse.searcheclipse.dialog.result;

import de.milelia.eclipse.searcheclipse.util.search.SearchHit;

/**
 * Abstract base class for implementors of {@link ISearchHitLabelProvider}, that only want to provide labels.
 *
 */
public abstract class AbstractSearchHitLabelProvider implements ISearchHitLabelProvider {
	
	/**
	 * Uses the label stored in the hit itself, so subclasses only supply images and dispose.
	 */
	public String getLabel(SearchHit searchHit) {
		return searchHit.getLabel();
	}
}
