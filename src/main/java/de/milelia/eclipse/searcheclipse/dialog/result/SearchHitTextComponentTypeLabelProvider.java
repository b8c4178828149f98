/*
 * Gives each search hit an icon chosen by the type of its text component, while the label comes
 * from the base class as the hit's own label. The icon set is created with the provider and
 * released through dispose.
 */
package de.milelia.eclipse.searcheclipse.dialog.result;

import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ui.TextComponentTypeIcons;

import org.eclipse.swt.graphics.Image;

public class SearchHitTextComponentTypeLabelProvider extends AbstractSearchHitLabelProvider {

	/**
	 * Owned by this provider alone; dispose releases it, so images returned from getImage should
	 * not be used after that.
	 */
	private final TextComponentTypeIcons icons = new TextComponentTypeIcons();
	
	@Override
	public void dispose() {
		icons.dispose();
	}

	public Image getImage(SearchHit searchHit) {
		TextComponentType type = searchHit.getTextComponent().getType();
		return icons.getImage(type);
	}
}
