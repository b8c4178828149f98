/*
 * Describes one search page contributed through a plug-in extension, reading its attributes from a
 * configuration element. The constructor reads the id, the label and an optional tabPosition at
 * once, so a malformed tabPosition makes construction fail with a CoreException. The page class is
 * loaded only when createPage is called. The icon is resolved on first request from the
 * contributing plug-in's bundle and then cached.
 */
package de.milelia.eclipse.searcheclipse.registry;

import de.milelia.eclipse.searcheclipse.ISearchInEclipsePage;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.osgi.framework.Bundle;

public class PageDescriptor implements ISearchInEclipsePageDescriptor {
    private static final String ATT_ICON = "icon";  //$NON-NLS-1$
    private static final String ATT_CLASS = "class";  //$NON-NLS-1$
    private static final String ATT_ID = "id";  //$NON-NLS-1$
    private static final String ATT_LABEL = "label";  //$NON-NLS-1$
    private static final String ATT_TAB_POSITION = "tabPosition";  //$NON-NLS-1$
    /**
     * The extension element that every attribute comes from; it is kept so the page class and icon
     * can be resolved later.
     */
    private final IConfigurationElement configElement;
    private ImageDescriptor imageDescriptor;
    private String id;
    private String label;
    /**
     * Null when the attribute is absent, which the descriptor interface defines as the default tab
     * position.
     */
    private Integer tabPosition;
    
    public PageDescriptor(IConfigurationElement configElement) throws CoreException  {
        this.configElement = configElement;
        loadFromExtension();
    }
    
    public ISearchInEclipsePage createPage() throws CoreException {
        // Instantiates the class named by the class attribute; any object that is not an
        // ISearchInEclipsePage is rejected with an error status naming its actual class.
        final Object obj = WorkbenchPlugin.createExtension(this.configElement, ATT_CLASS);
        if (!(obj instanceof ISearchInEclipsePage)) {
            throw new CoreException(new Status(IStatus.ERROR, 
                    "de.milelia.eclipse.searcheclipse", IStatus.ERROR, //$NON-NLS-1$
                    "Search in eclips page class must implement the interface " + ISearchInEclipsePage.class + ", is " + obj.getClass(), null));
        }
        return (ISearchInEclipsePage) obj;
    }

    private void loadFromExtension() throws CoreException {
        this.id = this.configElement.getAttribute(ATT_ID);
        this.label = this.configElement.getAttribute(ATT_LABEL);
        final String tabPos = this.configElement.getAttribute(ATT_TAB_POSITION);
        // An absent attribute leaves tabPosition null. A value such as "3" becomes 3, while
        // "three" throws NumberFormatException, which is wrapped in a CoreException whose message
        // names the page id.
        if (tabPos != null) {
            try {
                this.tabPosition = new Integer(Integer.parseInt(tabPos));
            } catch (NumberFormatException e) {
                IStatus status = new Status(IStatus.ERROR, 
                                      "de.milelia.eclipse.searcheclipse", //$NON-NLS-1$
                                      0, "Illegal value for tabPosition attribute (integer expected) " + this.id, //$NON-NLS-1$
                                      e);
                throw new CoreException(status);
            }
        }
    }

    public String getId() {
        return this.id;
    }
    
    public String getLabel() {
        return this.label;
    }

    public Integer getTabPosition() {
        return this.tabPosition;
    }
    
    public ImageDescriptor getImageDescriptor() {
        // Cached after the first successful lookup; a null result is not cached, so a missing icon
        // is looked up again on every call.
        if (this.imageDescriptor != null) {
            return this.imageDescriptor;
        }
        final String iconName = this.configElement.getAttribute(ATT_ICON);
        if (iconName == null) {
            return null;
        }
        // The icon path is relative to the plug-in that declared the extension, so the
        // contributor's name is used to find that bundle rather than this one.
        final IExtension extension = this.configElement.getDeclaringExtension();
        final String extendingPluginId = extension.getContributor()
                    .getName();
        this.imageDescriptor = imageDescriptorFromPlugin(extendingPluginId, iconName);
        return this.imageDescriptor;
    }

    private ImageDescriptor imageDescriptorFromPlugin(String pluginId, String imageFilePath) {
        final Bundle bundle = Platform.getBundle(pluginId);
        final URL url = FileLocator.find(bundle, new Path(imageFilePath), null);
        // When FileLocator finds no file at that path in the bundle, the caller gets a null
        // descriptor instead of an exception.
        if (url == null) {
            return null;
        }
        return ImageDescriptor.createFromURL(url);
    }
}
