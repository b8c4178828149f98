package de.milelia.eclipse.searcheclipse.dialog;

/**
 * Stores the information whether various parts of the SearchHitDetailsPanel 
 * should be visible or not.  
 */
public interface ISearchHitDetailsPanelConfiguration {

  /**
   * Read only while the panel is built; later changes have no effect.
   */
  boolean isPathToComponentVisible();

  boolean isComponentTypeVisible();

}
