/*
 * A search hit for one workbench view, carrying the view descriptor next to the text, component
 * and hit range passed to SearchHit.
 */
package de.milelia.eclipse.searcheclipse.pages.view;

import de.milelia.eclipse.searcheclipse.util.search.HitRange;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

import org.eclipse.ui.views.IViewDescriptor;

public class ViewHit extends SearchHit {
    /**
     * Set once in the constructor; ViewSearchPage reads it to get the id of the view to open.
     */
    private final IViewDescriptor viewDescriptor;
    
    public ViewHit(String text, 
                   IViewDescriptor viewDescriptor,
                   ITextComponent component, 
                   HitRange hitRange) {
        super(text, component, hitRange);
        this.viewDescriptor = viewDescriptor;
    }
    
    public IViewDescriptor getViewDescriptor() {
        return this.viewDescriptor;
    }
}
