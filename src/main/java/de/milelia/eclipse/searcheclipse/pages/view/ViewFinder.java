/*
 * Searches the workbench's registered views for the given options and collects the matching views
 * as hits. findViews reads every view descriptor from the view registry. For each one it turns the
 * label and category path into a text component, asks TextSearcher for the first hit, and wraps
 * each matching view in a ViewHit inside one SearchResult. A map from category id to category
 * label is built once, before the loop, so each entry of a category path can be shown as a label.
 * The progress monitor gets one unit of work per view.
 */
package de.milelia.eclipse.searcheclipse.pages.view;

import de.milelia.eclipse.searcheclipse.AbstractFinder;
import de.milelia.eclipse.searcheclipse.dialog.Messages;
import de.milelia.eclipse.searcheclipse.util.search.HitRange;
import de.milelia.eclipse.searcheclipse.util.search.SearchOptions;
import de.milelia.eclipse.searcheclipse.util.search.SearchResult;
import de.milelia.eclipse.searcheclipse.util.search.TextSearcher;
import de.milelia.eclipse.searcheclipse.util.search.TextUtilities;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ComponentPath;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponent;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.views.IViewCategory;
import org.eclipse.ui.views.IViewDescriptor;
import org.eclipse.ui.views.IViewRegistry;

public class ViewFinder extends AbstractFinder {
    /**
     * @return the {@link SearchResult}
     */
    public SearchResult findViews(SearchOptions searchOptions, final IProgressMonitor monitor) {
        final IViewRegistry registry = WorkbenchPlugin.getDefault().getViewRegistry();
        final IViewDescriptor[] allViews = registry.getViews();
        // The task size equals the number of views, matching the single worked(1) at the end of
        // each pass; with no views the loop is skipped and an empty result is returned.
        monitor.beginTask(Messages.getString("ViewFinder.progress.task"), allViews.length); //$NON-NLS-1$
        final Map/*<String,String>*/ category2label = createCategoriesLabelByCategoryIdMap(registry);
        final SearchResult result = new SearchResult();
        for (int i = 0; i < allViews.length; i++) {
            // The same ampersand-free label is used for the progress text, for matching and for
            // the hit's display text.
            final String label = TextUtilities.removeAmps(allViews[i].getLabel());
            monitor.subTask(MessageFormat.format(Messages.getString("ViewFinder.progress.subTask"),  //$NON-NLS-1$
                                                 label));
            final String[] categoryPath = allViews[i].getCategoryPath();
            final ComponentPath path = new ComponentPath();
            // A null category path is treated like an empty one. Each entry found in the map, for
            // example an id mapped to "My Category", is replaced by its label; an entry not in the
            // map is pushed as it stands.
            for (int j = 0; categoryPath != null && j < categoryPath.length; j++) {
                // Eclipse 4 gives category labels in the path where Eclipse 3 gave their ids.
                final String categoryLabel = category2label.containsKey(categoryPath[j])
                        ? (String) category2label.get(categoryPath[j]) : categoryPath[j];
                path.push(TextUtilities.removeAmps(categoryLabel));
            }
            // Bundles the view label with its category chain so TextSearcher can match it against
            // the options.
            final ITextComponent component = new TextComponent(TextComponentType.OTHER, 
                                                               Messages.getString("ViewFinder.component.view"), label, path);  //$NON-NLS-1$
            final HitRange hitRange = TextSearcher.getFirstHit(component, searchOptions);
            // Only views with a hit are added; the hit keeps the descriptor so the view can be
            // opened later, plus the first matching range.
            if (hitRange != null) {
                result.addHit(new ViewHit(createHierarchicalLabel(path, label), allViews[i], component, hitRange));
            }
            monitor.worked(1);
        }
        return result;
    }
    
    /**
     * Builds the id-to-label map used to translate category path entries; if two categories share
     * an id, the later one in the array wins because put overwrites.
     */
    private static Map/*<String,String>*/ createCategoriesLabelByCategoryIdMap(IViewRegistry registry) {
        final Map/*<String,String>*/ result = new HashMap/*<String,String>*/();
        final IViewCategory[] categories = registry.getCategories();
        for (int i = 0; i < categories.length; i++) {
            result.put(categories[i].getId(), categories[i].getLabel());
        }
        return result;
    }
}
