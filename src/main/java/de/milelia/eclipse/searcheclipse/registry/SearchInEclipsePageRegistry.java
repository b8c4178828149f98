/*
 * Keeps page descriptors in the order they were added and hands them out sorted.
 */
package de.milelia.eclipse.searcheclipse.registry;

import de.milelia.eclipse.searcheclipse.dialog.PageSorter;

import java.util.ArrayList;
import java.util.List;

public class SearchInEclipsePageRegistry implements ISearchInEclipsePageRegistry {
    private List/* <ISearchInEclipsePageDescriptor> */pages = new ArrayList();

    public void add(ISearchInEclipsePageDescriptor page) {
        this.pages.add(page);
    }

    /**
     * Builds a new array on every call and sorts only that copy, so the stored order never
     * changes; duplicates added twice are returned twice.
     */
    public ISearchInEclipsePageDescriptor[] getPages() {
        final ISearchInEclipsePageDescriptor[] pagesToReturn = (ISearchInEclipsePageDescriptor[]) this.pages
                .toArray(new ISearchInEclipsePageDescriptor[this.pages.size()]);
        PageSorter.sortPages(pagesToReturn);
        return pagesToReturn;
    }
}
