/*
 * Supplies the icon for each view hit from the view's descriptor, creating an SWT image once per
 * view id and keeping it in a map. The cached images are shared by all hits of the same view until
 * dispose releases them.
 */
package de.milelia.eclipse.searcheclipse.pages.view;

import de.milelia.eclipse.searcheclipse.dialog.result.AbstractSearchHitLabelProvider;
import de.milelia.eclipse.searcheclipse.util.search.SearchHit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.IViewDescriptor;

/**
 * Shows each view hit with the view's own icon.
 */
public class ViewSearchHitLabelProvider extends AbstractSearchHitLabelProvider {
    /**
     * Images by view id, created once per view and released in dispose.
     */
    private final Map/* <String,Image> */images = new HashMap();

    /**
     * The hit is cast to ViewHit, so any other kind of hit throws ClassCastException. Two hits of
     * the same view id get the same Image instance.
     */
    public Image getImage(SearchHit searchHit) {
        IViewDescriptor view = ((ViewHit) searchHit).getViewDescriptor();
        Image image = (Image) images.get(view.getId());
        if (image == null) {
            ImageDescriptor imageDescriptor = view.getImageDescriptor();
            // A view without an image descriptor gets no icon. Nothing is cached for it, so the
            // descriptor is asked again on every call.
            if (imageDescriptor == null) {
                return null;
            }
            image = imageDescriptor.createImage();
            images.put(view.getId(), image);
        }
        return image;
    }

    /**
     * Disposes each image that getImage created, since SWT images hold system resources that
     * garbage collection does not release.
     */
    public void dispose() {
        for (Iterator i = images.values().iterator(); i.hasNext();) {
            ((Image) i.next()).dispose();
        }
    }
}
