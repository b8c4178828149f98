package de.milelia.eclipse.searcheclipse;

import de.milelia.eclipse.searcheclipse.registry.ISearchInEclipsePageRegistry;
import de.milelia.eclipse.searcheclipse.registry.SearchInEclipsePageRegistry;
import de.milelia.eclipse.searcheclipse.registry.SearchInEclipsePageRegistryReader;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the plug-in. It writes the plug-in's log and holds the registry of the search
 * pages contributed to the extension point searchInEclipsePages.
 */
public class SearchInEclipsePlugin extends AbstractUIPlugin {
    /**
     * The bundle's symbolic name; every status this class logs carries it as the plug-in id.
     */
    private static final String PLUGIN_ID = "de.milelia.eclipse.searcheclipse"; //$NON-NLS-1$

    /**
     * Set by the constructor, so it is null until the framework has created the plug-in; log and
     * getDefault depend on that.
     */
    private static SearchInEclipsePlugin plugin;

    /**
     * Read from the extension registry on first request.
     */
    private ISearchInEclipsePageRegistry pageRegistry;

    /**
     * Created by the framework when the bundle is activated.
     */
    public SearchInEclipsePlugin() {
        plugin = this;
    }

    /**
     * @return the shared instance
     */
    public static SearchInEclipsePlugin getDefault() {
        return plugin;
    }

    /**
     * @return the registry of all search pages, read once from the extension registry
     */
    public ISearchInEclipsePageRegistry getSearchInEclipsePageRegistry() {
        // The page registry is read on the first call and not before, so plug-in start does not
        // touch the extension registry.
        if (pageRegistry == null) {
            SearchInEclipsePageRegistry registry = new SearchInEclipsePageRegistry();
            new SearchInEclipsePageRegistryReader().readPages(Platform.getExtensionRegistry(), registry);
            // Assigned only after reading has finished. If readPages throws, the field stays null
            // and the next call reads again.
            pageRegistry = registry;
        }
        return pageRegistry;
    }

    /**
     * Writes a status to the plug-in's log.
     * @param status the status to log
     */
    public static void log(IStatus status) {
        getDefault().getLog().log(status);
    }

    /**
     * Writes a status to the plug-in's log, with a message put in front of its own.
     * @param message the message
     * @param status the status whose severity, code and exception are logged
     */
    public static void log(String message, IStatus status) {
        // The new status keeps the old severity, code and exception. Its message is the given
        // message, one blank, then the old message.
        log(new Status(status.getSeverity(), PLUGIN_ID, status.getCode(),
                message + " " + status.getMessage(), status.getException())); //$NON-NLS-1$
    }

    /**
     * Writes an error message to the plug-in's log.
     * @param message the message
     */
    public static void log(String message) {
        // Code 0 and no exception, since only a message is known here.
        log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, null));
    }
}
