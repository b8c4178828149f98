/*
 * Fills a page registry from the extensions contributed to this plug-in's searchInEclipsePages
 * extension point. readPages walks every extension and each of its configuration elements.
 * Elements named page become PageDescriptor objects added to the registry, and any other element
 * name is logged as unknown. A page whose descriptor cannot be built is logged and skipped, so one
 * bad contribution does not stop the rest.
 */
package de.milelia.eclipse.searcheclipse.registry;

import de.milelia.eclipse.searcheclipse.SearchInEclipsePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

public class SearchInEclipsePageRegistryReader {
    private static final String TAG_PAGE = "page"; //$NON-NLS-1$

    public void readPages(IExtensionRegistry pluginRegistry, ISearchInEclipsePageRegistry pageRegistry) {
        final String pluginId = "de.milelia.eclipse.searcheclipse"; //$NON-NLS-1$
        final String extensionPoint = "searchInEclipsePages"; //$NON-NLS-1$
        final IExtensionPoint extPoint = pluginRegistry.getExtensionPoint(pluginId, extensionPoint);
        // If the extension point is not declared, the registry is left unchanged instead of
        // failing.
        if (extPoint == null) {
            return;
        }
        final IExtension[] extensions = extPoint.getExtensions();
        for (int i = 0; i < extensions.length; i++) {
            readElements(extensions[i].getConfigurationElements(), pageRegistry);
        }
    }

    private void readElements(IConfigurationElement[] elements, ISearchInEclipsePageRegistry registry) {
        for (int i = 0; i < elements.length; i++) {
            if (!readElement(elements[i], registry)) {
                logUnknownElement(elements[i]);
            }
        }
    }

    /**
     * Returns false only for names other than page; a page that fails to load still counts as
     * read, because readPage has already logged it.
     */
    private boolean readElement(IConfigurationElement element, ISearchInEclipsePageRegistry registry) {
        if (element.getName().equals(TAG_PAGE)) {
            readPage(element, registry);
            return true;
        }
        return false;
    }

    private void readPage(IConfigurationElement element, ISearchInEclipsePageRegistry registry) {
        try {
            final ISearchInEclipsePageDescriptor desc = new PageDescriptor(element);
            registry.add(desc);
        } catch (CoreException e) {
            // A CoreException from the constructor, such as one for a non-integer tabPosition, is
            // logged with its status and the page is left out.
            SearchInEclipsePlugin.log("Unable to create search page descriptor.", e.getStatus());
        }
    }

    /**
     * Prefixes the text with the contributing namespace and the extension point id, putting the
     * text on a line of its own before logging.
     */
    private static void logError(IConfigurationElement element, String text) {
        IExtension extension = element.getDeclaringExtension();
        StringBuffer buf = new StringBuffer();
        buf.append("Plugin " + extension.getNamespace() //$NON-NLS-1$
                + ", " //$NON-NLS-1$
                + "extension " //$NON-NLS-1$
                + extension.getExtensionPointUniqueIdentifier());
        buf.append("\n" + text); //$NON-NLS-1$
        SearchInEclipsePlugin.log(buf.toString());
    }

    private static void logUnknownElement(IConfigurationElement element) {
        final String msg = "Unknown extension tag found: "; //$NON-NLS-1$
        final String text = msg + element.getName();
        logError(element, text);
    }
}
