package de.milelia.eclipse.searcheclipse.dialog;

import de.milelia.eclipse.searcheclipse.registry.ISearchInEclipsePageDescriptor;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Brings the search pages into the order of their tabs.
 */
public class PageSorter {
    private PageSorter() {
    }

    /**
     * Sorts in place: pages with a tab position come first, ordered by position; pages with equal
     * positions and pages without a position are ordered by label.
     * @param pages the pages to sort
     */
    public static void sortPages(ISearchInEclipsePageDescriptor[] pages) {
        // Pages that share a position, and pages without one, fall back to label order. For
        // example positions 2, none, 1 with labels B, A, C come out C, B, A.
        Arrays.sort(pages, new Comparator() {
            public int compare(Object o1, Object o2) {
                ISearchInEclipsePageDescriptor page1 = (ISearchInEclipsePageDescriptor) o1;
                ISearchInEclipsePageDescriptor page2 = (ISearchInEclipsePageDescriptor) o2;
                Integer position1 = page1.getTabPosition();
                Integer position2 = page2.getTabPosition();
                if (position1 != null && position2 == null) {
                    return -1;
                }
                if (position1 == null && position2 != null) {
                    return 1;
                }
                // Once this point is reached, either both positions are null or both are set.
                // Equal positions go on to the label comparison.
                if (position1 != null && !position1.equals(position2)) {
                    return position1.compareTo(position2);
                }
                return page1.getLabel().compareTo(page2.getLabel());
            }
        });
    }
}
