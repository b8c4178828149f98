package de.milelia.eclipse.searcheclipse.registry;

import de.milelia.eclipse.searcheclipse.ISearchInEclipsePage;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Describes one search page contributed through the extension point. Pages are made on demand, and
 * each createPage call yields a new instance.
 */
public interface ISearchInEclipsePageDescriptor {
    /**
     * Creates a new page instance.
     */
    ISearchInEclipsePage createPage() throws CoreException;
    
    /**
     * @return the unique id
     */
    String getId();
    
    /**
     * @return the label
     */
    String getLabel();
    
    /**
     * @return the position of the tab, null for default 
     */
    Integer getTabPosition();

    /**
     * @return the image descriptor (maybe null)
     */
    ImageDescriptor getImageDescriptor();
}
