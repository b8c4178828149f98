package de.milelia.eclipse.searcheclipse.util.search;

import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

/**
 * One match: the label shown in the result list, the component and where the pattern stands in
 * its text.
 */
public class SearchHit {
    private final String label;

    private final ITextComponent textComponent;

    private final HitRange hitRange;

    public SearchHit(String label, ITextComponent textComponent, HitRange hitRange) {
        this.label = label;
        this.textComponent = textComponent;
        this.hitRange = hitRange;
    }

    /** @return the label shown in the result list */
    public String getLabel() {
        return label;
    }

    /** @return the component whose text matched */
    public ITextComponent getTextComponent() {
        return textComponent;
    }

    /**
     * @return the component's text with the range of the hit
     */
    public MatchedText getMatchedText() {
        // Reads the component's text again on every call and returns a new object each time.
        return new MatchedText(textComponent, textComponent.getText(), hitRange.getStart(), hitRange.getLength());
    }
}
