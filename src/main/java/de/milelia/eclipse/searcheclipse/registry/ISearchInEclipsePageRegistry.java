/*
 * Holds page descriptors: add registers one and getPages returns the registered ones.
 */
package de.milelia.eclipse.searcheclipse.registry;

public interface ISearchInEclipsePageRegistry {
    void add(ISearchInEclipsePageDescriptor page);
    
    ISearchInEclipsePageDescriptor[] getPages();
}
