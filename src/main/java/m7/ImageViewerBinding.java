/*
 * Keeps the views of the image viewer screen together so the activity reaches them by field after
 * inflation.
 */
package m7;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;

/** Binding of activity_image_viewer (ViewImageActivity). */
public final class ImageViewerBinding {
    public final CoordinatorLayout root;
    public final ImageView btDelete;
    public final ImageView btEdit;
    public final ImageView btShare;
    public final PhotoView imageView;
    public final LinearLayout llAction;

    /**
     * Stores the views exactly as given, in parameter order, with no lookups or null checks; the
     * caller inflates and finds them.
     */
    public ImageViewerBinding(CoordinatorLayout root, ImageView btDelete, ImageView btEdit, ImageView btShare, PhotoView imageView, LinearLayout llAction) {
        this.root = root;
        this.btDelete = btDelete;
        this.btEdit = btEdit;
        this.btShare = btShare;
        this.imageView = imageView;
        this.llAction = llAction;
    }
}
