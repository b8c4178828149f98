package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.util.search.HitRange;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

/**
 * Extension of a SearchHit for preferences pages. In addition to the properties provided by the superclass,
 * this object also stores the identifier for the preferences node that it was found in.
 */
public class PreferencesPageHit extends SearchHit {
	
	/**
	 * Kept so the preference dialog can be opened on exactly this page when the hit is invoked.
	 */
	private final String nodeId;
	
	public PreferencesPageHit(String label, String nodeId, ITextComponent textComponent, HitRange hitRange) {
		super(label, textComponent, hitRange);
		this.nodeId = nodeId;
	}
	
	/**
	 * @return The identifier of the preferences-node that this hit was found in.
	 */
	public String getNodeId() {
		return nodeId;
	}
}
