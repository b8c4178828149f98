/*
 * Holds a created search page together with the descriptor it came from. Both references are fixed
 * at construction. The dialog builds one holder for each page it created without error and reads
 * both parts back to build tabs, restore the selected tab and run searches.
 */
package de.milelia.eclipse.searcheclipse.dialog;

import de.milelia.eclipse.searcheclipse.ISearchInEclipsePage;
import de.milelia.eclipse.searcheclipse.registry.ISearchInEclipsePageDescriptor;

public class Page implements IPage {
  private final ISearchInEclipsePageDescriptor pageDescriptor;
  private final ISearchInEclipsePage page;

  /**
   * No null checks are made; whatever is passed is stored and returned unchanged.
   */
  public Page(ISearchInEclipsePageDescriptor pageDescriptor,
      ISearchInEclipsePage page) {
    this.pageDescriptor = pageDescriptor;
    this.page = page;
  }

  @Override
  public ISearchInEclipsePage getPage() {
    return page;
  }

  @Override
  public ISearchInEclipsePageDescriptor getPageDescriptor() {
    return pageDescriptor;
  }
}
