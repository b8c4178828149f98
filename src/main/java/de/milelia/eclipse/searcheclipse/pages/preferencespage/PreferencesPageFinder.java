/*
 * Searches the content of every preference page for widget texts matching the search options.
 * Nodes are visited in pre-order; for each, the page and its control are created under a temporary
 * composite on the given shell, and TextualWidgetTraverser hands every textual widget to a handler
 * that records a PreferencesPageHit. A map from each node to its parent gives hit labels like
 * "General -> Editors". A failure on one page is recorded as an execution error and the search
 * goes on; cancellation disposes the composite and throws InterruptedException.
 */
package de.milelia.eclipse.searcheclipse.pages.preferencespage;

import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.util.search.HitRange;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.SearchResult;
import de.milelia.eclipse.searcheclipse.util.search.TextSearcher;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * Search class for preferences pages.
 *
 */
public class PreferencesPageFinder  {
	

	public SearchResult findPreferencesPages(final SearchOptions searchOptions, IProgressMonitor monitor, final Shell shell) throws InterruptedException {
		final SearchResult searchResult = new SearchResult();
		
		// Obtain list of all preferences page nodes:
		PreferenceManager pm = WorkbenchPlugin.getDefault().getPreferenceManager();
		// The node list and the parent map each come from their own getElements call.
		final List list = pm.getElements(PreferenceManager.PRE_ORDER);
		Map parentNodeByNode = createParentNodeByNodeMap(pm.getElements(PreferenceManager.PRE_ORDER));

		// The total is the node count, matched by one worked(1) per node, including nodes whose
		// page failed.
		monitor.beginTask(Messages.getString("PreferencesPageFinder.progress.task"), list.size()); //$NON-NLS-1$

		// One hidden composite serves as parent for every page control and is disposed when the
		// loop ends or on cancellation.
		Composite composite = new Composite(shell, SWT.NONE);
		for (int i = 0; i < list.size(); ++i) {
			// Cancellation is checked only between nodes, so a page already being built is
			// finished first.
			if (monitor.isCanceled()) {
				composite.dispose();
				throw new InterruptedException(); 
			}
			final IPreferenceNode node = (IPreferenceNode)list.get(i);
			final String nodeLabel = getHierarchicalNodeLabel(node, parentNodeByNode); 
			monitor.subTask( MessageFormat.format(Messages.getString("PreferencesPageFinder.progress.subTask"), nodeLabel) ); //$NON-NLS-1$
			
			// create preferences page for this node:
			try {
				node.createPage();
				IPreferencePage page = node.getPage();
				// A control is created only when the page has none yet, so an existing control is
				// traversed as it is.
				if (page.getControl() == null) {
					page.createControl(composite);
				}
				
				// The handler captures this node's label and node, so each hit records the page it
				// was found on; empty widgets are skipped and each widget yields at most one hit.
				new TextualWidgetTraverser( new ITextualWidgetTraversalHandler() {  
					public void handleWidget(WidgetPath widgetPath, ITextComponent widget) {
						if (! widget.isTextEmpty()) {
							HitRange hitRange = TextSearcher.getFirstHit(widget, searchOptions);
							if (hitRange != null) {
								SearchHit hit = new PreferencesPageHit(nodeLabel, node.getId(), widget, hitRange);
								searchResult.addHit(hit);
							} 
						}
					}
				}).traverse( page.getControl() );		
			} catch (Throwable t) {
				// Catching Throwable keeps one failing page from ending the whole search; the
				// error travels back in the result.
				searchResult.addExecutionError(t);
			} finally {
				// important: dispose resources
				node.disposeResources();
			}
			monitor.worked(1);
		}
		
		composite.dispose();	

		return searchResult;
	}
	
	/**
	 * Builds the label from the root down. For example, a node "Editors" whose parent "General"
	 * has no parent in the map gives "General -> Editors".
	 */
	private String getHierarchicalNodeLabel(IPreferenceNode node, Map parentNodeByNode) {
		IPreferenceNode parentNode = (IPreferenceNode) parentNodeByNode.get(node);
		if (parentNode == null) {
			return node.getLabelText();
		} else {
			return getHierarchicalNodeLabel(parentNode, parentNodeByNode) + " -> " + node.getLabelText(); //$NON-NLS-1$
		}
	}
	
	/**
	 * Maps each sub-node to the node listing it; root nodes never appear as keys, which ends the
	 * recursion in getHierarchicalNodeLabel. A node listed under several parents keeps the last
	 * one in list order.
	 */
	private Map createParentNodeByNodeMap(List list) {
		Map map = new HashMap();
		for (int i = 0; i < list.size(); ++i) {
			IPreferenceNode node = (IPreferenceNode)list.get(i);
			IPreferenceNode[] subNodes = node.getSubNodes();
			for (int j = 0; j < subNodes.length; j++) {
				map.put( subNodes[j], node );
			}			
		}
		return map;
	}
}
