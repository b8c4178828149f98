/*
 * Checks that PageSorter.sortPages reorders a descriptor array in place. Pages with a tab position
 * come first in ascending position, and pages without one, or sharing a position, are ordered by
 * label. The assertions use assertSame, so they check that the same descriptor objects end up in
 * each slot.
 */
package de.milelia.eclipse.searcheclipse.dialog.test;

import de.milelia.eclipse.searcheclipse.ISearchInEclipsePage;
import de.milelia.eclipse.searcheclipse.dialog.PageSorter;
import de.milelia.eclipse.searcheclipse.registry.ISearchInEclipsePageDescriptor;

import junit.framework.TestCase;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

public class PageSorterTest extends TestCase {

	/**
	 * All positions are null, so labels C, A, B become A, B, C.
	 */
	public void testSortsAlphabeticallyByDefault() {
		ISearchInEclipsePageDescriptor page1 = createPage("nameC", null);
		ISearchInEclipsePageDescriptor page2 = createPage("nameA", null);
		ISearchInEclipsePageDescriptor page3 = createPage("nameB", null);
		
		ISearchInEclipsePageDescriptor[] pages = {page1, page2, page3};
		PageSorter.sortPages(pages);
		
		assertSame(page2, pages[0]);
		assertSame(page3, pages[1]);
		assertSame(page1, pages[2]);
	}

	
	/**
	 * Positions 0, 2, 1 with labels C, A, B give page1, page3, page2: position wins over label.
	 */
	public void testSortsByTabPosition() {
		ISearchInEclipsePageDescriptor page1 = createPage("nameC", new Integer(0));
		ISearchInEclipsePageDescriptor page2 = createPage("nameA", new Integer(2));
		ISearchInEclipsePageDescriptor page3 = createPage("nameB", new Integer(1));
		
		ISearchInEclipsePageDescriptor[] pages = {page1, page2, page3};
		PageSorter.sortPages(pages);
		
		assertSame(page1, pages[0]);
		assertSame(page3, pages[1]);
		assertSame(page2, pages[2]);
	}
	
	/**
	 * All positions are 0, so the labels decide: A, B, C.
	 */
	public void testSortsAlphabeticallyWithinSameTabPosition() {
		ISearchInEclipsePageDescriptor page1 = createPage("nameC", new Integer(0));
		ISearchInEclipsePageDescriptor page2 = createPage("nameA", new Integer(0));
		ISearchInEclipsePageDescriptor page3 = createPage("nameB", new Integer(0));
		
		ISearchInEclipsePageDescriptor[] pages = {page1, page2, page3};
		PageSorter.sortPages(pages);
		
		assertSame(page2, pages[0]);
		assertSame(page3, pages[1]);
		assertSame(page1, pages[2]);
	}

	
	/**
	 * Only page3 (label B) has a position, so it comes before A and C even though A sorts earlier
	 * by name.
	 */
	public void testSortsTabPositionSpecifiedBeforeOthers() {
		ISearchInEclipsePageDescriptor page1 = createPage("nameC", null);
		ISearchInEclipsePageDescriptor page2 = createPage("nameA", null);
		ISearchInEclipsePageDescriptor page3 = createPage("nameB", new Integer(0));
		
		ISearchInEclipsePageDescriptor[] pages = {page1, page2, page3};
		PageSorter.sortPages(pages);
		
		assertSame(page3, pages[0]);
		assertSame(page2, pages[1]);
		assertSame(page1, pages[2]);
	}
	

	/**
	 * Stub descriptor whose id, image and created page are null, so the sorter can only use the
	 * label and the tab position.
	 */
	private static ISearchInEclipsePageDescriptor createPage(final String label, final Integer tabPosition) {
		return new ISearchInEclipsePageDescriptor() {
			public ISearchInEclipsePage createPage() throws CoreException {
				return null;
			}
			public String getId() {
				return null;
			}
			public String getLabel() {
				return label;
			}
			public Integer getTabPosition() {
				return tabPosition;
			}
			public ImageDescriptor getImageDescriptor() {
				return null;
			}
		};
	}
}
