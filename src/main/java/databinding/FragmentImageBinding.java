package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_image: the progress bar, the screenshot grid and the empty text.
 */
public final class FragmentImageBinding {
    public final RelativeLayout root;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    /** The options popup of an item opens over the list. */
    public final View fakeAnchorForPopup;

    public FragmentImageBinding(RelativeLayout root, ContentLoadingProgressBar clpScreenshots, RecyclerView rvImageList, TextView tvScreenshotsPlaceholder) {
        this.root = root;
        this.progressBar = clpScreenshots;
        this.recyclerView = rvImageList;
        this.emptyText = tvScreenshotsPlaceholder;
        this.fakeAnchorForPopup = root;
    }
}
