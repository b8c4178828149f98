/*
 * Maps each text component type to an icon file name through a visitor, loads that file from the
 * plugin's icons/full folder on first request, and caches the image under its file name. The
 * public getImage(type) picks the name, and the private getImage(name) loads through loadImage
 * only on a cache miss. Failed loads are logged and return null without being cached. The owner
 * calls dispose once the icons are no longer shown, because SWT images hold native resources that
 * garbage collection does not free.
 */
package de.milelia.eclipse.searcheclipse.util.textcomponents.ui;

import de.milelia.eclipse.searcheclipse.SearchInEclipsePlugin;
import de.milelia.eclipse.searcheclipse.util.textcomponents.ITextComponentTypeVisitor;
import de.milelia.eclipse.searcheclipse.util.textcomponents.TextComponentType;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * This class is responsible to load and dispose the 
 * icons used to show the different component types.
 */
public class TextComponentTypeIcons {
    /**
     * Cache of image icons.
     */
    private Map images = new HashMap();

    /**
     * disposes the icons.
     */
    public void dispose() {
        // Every cached value is an Image created by loadImage, so each one has to be disposed here
        // explicitly.
        for (Iterator i = images.values().iterator(); i.hasNext();) {
            ((Image) i.next()).dispose();
        }
    }

    /**
     * Get an image by it's image file name
     * 
     * @param name
     *            image file name
     * @return image
     */
    private Image getImage(String name) {
        // Load image if necessary
        if (images.get(name) == null) {
            // A cache miss is the only trigger for loading. A null result means loadImage has
            // already logged why it failed.
            Image loadedImage = loadImage(name);
            if (loadedImage == null) {
                // Failures are not stored, so a later request for the same name tries to load the
                // file again.
                return null;
            }
            images.put(name, loadedImage);
        }
        // Reads back from the map so that a cache hit and a fresh load leave through the same
        // return.
        return (Image) images.get(name);
    }

    /**
     * Loads an image from the plugin's icons folder
     * 
     * @param fileName
     *            file name of the image
     * @return image
     */
    private Image loadImage(String fileName) {
        // The URL is resolved against the bundle's root entry, so for example "tab.gif" becomes
        // icons/full/tab.gif inside the plugin.
        URL url = null;

        try {
            url = new URL(SearchInEclipsePlugin.getDefault()
                    .getBundle().getEntry("/"), "icons/full/"
                    + fileName);
        } catch (Exception e) {
            // Any exception while building the URL is logged with the file name and turned into a
            // null image.
            SearchInEclipsePlugin.log(new Status(IStatus.ERROR, "de.milelia.eclipse.searcheclipse", 0,
                    "Unable to load icon image '" + fileName + "'", e));
            return null;
        }

        ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
        // Passing false makes JFace return null, instead of a default missing-image picture, when
        // the file can't be read. The null check below depends on that.
        Image image = imageDescriptor.createImage(false);

        if (image == null) {
            SearchInEclipsePlugin.log(new Status(IStatus.ERROR, "de.milelia.eclipse.searcheclipse", 0,
                    "Icon image '" + fileName + "' not found.", null));
            return null;
        }

        return image;
    }

    /**
     * Get an icon by it's type.
     * 
     * @param type
     *            a type
     * @return an image for the icon
     */
    public Image getImage(TextComponentType type) {
        // temporary storage of the icons file name
        final String[] imageNames = new String[1];
        // The visitor callback is how this method branches on the type. The chosen name comes out
        // through a one-element array because the anonymous class can only capture final locals.
        type.accept(new ITextComponentTypeVisitor() {
            public void visitGroup(TextComponentType type) {
                imageNames[0] = "group.gif";
            }
            public void visitText(TextComponentType type) {
                imageNames[0] = "text.gif";
            }
            // Styled text shares the plain text icon.
            public void visitStyledText(TextComponentType type) {
                imageNames[0] = "text.gif";
            }
            public void visitButton(TextComponentType type) {
                imageNames[0] = "button.gif";
            }
            public void visitCheckboxSelected(TextComponentType type) {
                imageNames[0] = "check_selected.gif";
            }
            public void visitCheckboxNotSelected(TextComponentType type) {
                imageNames[0] = "check_not_selected.gif";
            }
            public void visitRadioSelected(TextComponentType type) {
                imageNames[0] = "radio_selected.gif";
            }
            public void visitRadioNotSelected(TextComponentType type) {
                imageNames[0] = "radio_not_selected.gif";
            }
            public void visitLabel(TextComponentType type) {
                imageNames[0] = "label.gif";
            }
            public void visitMenu(TextComponentType type) {
                imageNames[0] = "menu.gif";
            }
            public void visitMenuItem(TextComponentType type) {
                imageNames[0] = "menuitem.gif";
            }
            public void visitTabItem(TextComponentType type) {
                imageNames[0] = "tab.gif";
            }
            public void visitTreeItem(TextComponentType type) {
                imageNames[0] = "treeitem.gif";
            }
            public void visitListItem(TextComponentType type) {
                imageNames[0] = "listitem.gif";
            }
            public void visitComboItem(TextComponentType type) {
                imageNames[0] = "combo.gif";
            }
            public void visitTooltip(TextComponentType type) {
                imageNames[0] = "tooltip.gif";
            }
            // Leaves the slot null, so types routed here get no icon.
            public void visitOther(TextComponentType type) {}
        });
        // Returns null when the type has no icon or when loading failed.
        return imageNames[0] == null ? null : getImage(imageNames[0]);
    }
}
