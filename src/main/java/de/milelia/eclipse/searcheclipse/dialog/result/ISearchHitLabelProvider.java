/*
 * Declares what a search-hit label provider supplies: an image and a label text for a hit, plus a
 * dispose step to release held resources.
 */
package de.milelia.eclipse.searcheclipse.dialog.result;

import de.milelia.eclipse.searcheclipse.util.search.SearchHit;

import org.eclipse.swt.graphics.Image;

public interface ISearchHitLabelProvider {
	
	Image getImage(SearchHit searchHit);
	
	String getLabel(SearchHit searchHit);
	
	void dispose();
}
