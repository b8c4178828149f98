/*
 * Pairs a search page with the registry descriptor it was created from, so callers can reach both.
 */
package de.milelia.eclipse.searcheclipse.dialog;

import de.milelia.eclipse.searcheclipse.ISearchInEclipsePage;
import de.milelia.eclipse.searcheclipse.registry.ISearchInEclipsePageDescriptor;

public interface IPage {
  public ISearchInEclipsePage getPage();
  public ISearchInEclipsePageDescriptor getPageDescriptor();
}
