/*
 * Fills one list row from one model item, for the folder picker, image and video adapters.
 * SelectableViewHolder.bindItem calls invoke with the row view and its position, and invoke passes
 * the view to bindView. bindView looks up each child view by id and throws NullPointerException
 * naming the first id it cannot find. It then sets the texts, the selection state and a Glide
 * image load. Image and video rows read the adapter's selectedKeys and actionMode at bind time, so
 * they reflect a selection change only when they are rebound.
 */
package actionbar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.view.CustomImageView;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.FileItem;
import app.model.ImageItem;
import app.model.VideoItem;

import kotlin.text.StringsKt;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.ui.listener.BaseActivity;

import app.storage.FileUtils;

import androidx.viewbinding.ViewBindings;

/**
 * Binds one row for one of three adapters, chosen by kind: FOLDER is the folder picker, IMAGE is
 * images, and any other value is videos. adapter and item must have the matching types, or the casts
 * throw.
 */
public final class ItemBinder extends Lambda implements Function2 {
    /**
     * These are the values for kind. Both invoke and bindView treat any value other than FOLDER
     * and IMAGE as VIDEO.
     */
    public static final int FOLDER = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    public final int kind;
    public final SelectionAdapter adapter;
    public final Object item;

    /**
     * i is the kind. super(2) sets the function's arity to two arguments.
     */
    public ItemBinder(SelectionAdapter selectionAdapter, Object obj, int i) {
        super(2);
        this.kind = i;
        this.adapter = selectionAdapter;
        this.item = obj;
    }

    /**
     * Each branch returns once binding is done. Reaching the throw at the end of a branch means
     * one of its required child views is missing from the layout.
     */
    public final void bindView(View view) {
        switch (this.kind) {
            case FOLDER:
                Intrinsics.checkNotNullParameter(view, "itemView");
                FolderPickerAdapter folderPickerAdapter = (FolderPickerAdapter) this.adapter;
                FileItem folderItem = (FileItem) this.item;
                folderPickerAdapter.getClass();
                // Each lookup sets folderViewId before it runs, so the exception below names the first view
                // that is missing.
                int folderViewId = R.id.iv_list_item;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_list_item);
                if (imageView != null) {
                    folderViewId = R.id.tv_list_item_details;
                    TextView detailsText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_list_item_details);
                    if (detailsText != null) {
                        folderViewId = R.id.tv_list_item_name;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_list_item_name);
                        if (nameText != null) {
                            // The cast checks that the row root is a RelativeLayout and throws
                            // ClassCastException if it is not. The variable itself is not used
                            // afterwards.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            nameText.setText(folderItem.name);
                            // The name and the details share the adapter's pixel text size.
                            float textSize = folderPickerAdapter.textSize;
                            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            detailsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            boolean isDirectory = folderItem.isDirectory;
                            BaseActivity baseActivity = folderPickerAdapter.activity;
                            // A directory shows its child count through the "items" plural
                            // resource. For example, childCount 3 picks the plural form for 3 and
                            // formats it with 3. It then gets the shared folder icon directly,
                            // without Glide.
                            if (isDirectory) {
                                Resources resources = baseActivity.getResources();
                                Object[] objArr = {Integer.valueOf(folderItem.childCount)};
                                String quantityString = resources.getQuantityString(R.plurals.items, folderItem.childCount, objArr);
                                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                                detailsText.setText(quantityString);
                                imageView.setImageDrawable(folderPickerAdapter.folderIcon);
                            } else {
                                // A file shows its formatted size and loads a center-cropped image
                                // from its path. If the load fails, fileIcon is shown instead.
                                detailsText.setText(FileUtils.formatFileSize(folderItem.size));
                                BaseRequestOptions errorOptions = ((RequestOptions) new RequestOptions().centerCrop()).error(folderPickerAdapter.fileIcon);
                                Intrinsics.checkNotNullExpressionValue(errorOptions, "error(...)");
                                RequestOptions loadOptions = (RequestOptions) errorOptions;
                                String path = folderItem.path;
                                Object source = path;
                                // For a name ending in .apk, ignoring case, the package info of
                                // the archive is read. Setting both source directories to the
                                // archive path lets loadIcon read the icon from that file. If the
                                // archive cannot be parsed, the path remains the source.
                                if (StringsKt.endsWith(folderItem.name, ".apk", true)) {
                                    PackageInfo packageArchiveInfo = view.getContext().getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                                    if (packageArchiveInfo != null) {
                                        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                                        applicationInfo.sourceDir = path;
                                        applicationInfo.publicSourceDir = path;
                                        source = applicationInfo.loadIcon(view.getContext().getPackageManager());
                                    }
                                }
                                // Glide.with rejects a destroyed activity, so no load starts while
                                // the activity is finishing or gone.
                                if (!baseActivity.isDestroyed() && !baseActivity.isFinishing()) {
                                    // source is either the path string or the APK icon drawable. A
                                    // source whose text ends in .gif, ignoring case, is loaded as
                                    // a bitmap, which shows a still frame.
                                    if (StringsKt.endsWith(source.toString(), ".gif", true)) {
                                        RequestManager requestManager = Glide.with(baseActivity);
                                        requestManager.getClass();
                                        requestManager.asBitmap().load(source).apply(loadOptions).into(imageView);
                                    } else {
                                        RequestManager drawableRequestManager = Glide.with(baseActivity);
                                        drawableRequestManager.getClass();
                                        RequestBuilder drawableRequest = drawableRequestManager.asDrawable();
                                        RequestBuilder request = drawableRequest.load(source);
                                        // All other sources load as drawables, using a 300 ms
                                        // cross-fade factory with its cross-fade flag turned off.
                                        DrawableTransitionOptions fadeTransitionOptions = new DrawableTransitionOptions();
                                        fadeTransitionOptions.crossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false));
                                        request.transition(fadeTransitionOptions).apply(loadOptions).into(imageView);
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(folderViewId)));

            case IMAGE:
                Intrinsics.checkNotNullParameter(view, "itemView");
                ImageSelectionAdapter imageSelectionAdapter = (ImageSelectionAdapter) this.adapter;
                ImageItem imageItem = (ImageItem) this.item;
                // This uses the same lookup scheme as the folder branch: imageViewId holds the id
                // being sought whenever the throw is reached.
                int imageViewId = R.id.cb_checked;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_checked);
                if (checkBox != null) {
                    imageViewId = R.id.cl_item_holder;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_item_holder)) != null) {
                        // The root must be a CardView. Its selected state marks the item when the
                        // item's id is in selectedKeys.
                        CardView cardView = (CardView) view;
                        imageViewId = R.id.iv_thumbnail;
                        CustomImageView thumbnail = (CustomImageView) ViewBindings.findChildViewById(view, R.id.iv_thumbnail);
                        if (thumbnail != null) {
                            imageViewId = R.id.tv_image_date;
                            TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_image_date);
                            if (dateText != null) {
                                imageViewId = R.id.tv_image_title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_image_title);
                                if (titleText != null) {
                                    cardView.setSelected(imageSelectionAdapter.selectedKeys.contains(imageItem.id));
                                    // The title drops the extension, so "beach.jpg" shows as
                                    // "beach".
                                    titleText.setText(SelectionAdapter.removeExtension(imageItem.name));
                                    Context context = view.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                    dateText.setText(FileUtils.formatTimestamp(imageItem.date, context));
                                    // The thumbnail is requested at the view's current laid-out
                                    // width and height.
                                    BaseRequestOptions imageSizeOptions = new RequestOptions().override(thumbnail.getWidth(), thumbnail.getHeight());
                                    Intrinsics.checkNotNullExpressionValue(imageSizeOptions, "override(...)");
                                    RequestOptions imageOptions = (RequestOptions) imageSizeOptions;
                                    Glide.with(view.getContext()).load(imageItem.path).apply(imageOptions).into(thumbnail);
                                    checkBox.setChecked(imageSelectionAdapter.selectedKeys.contains(imageItem.id));
                                    // The checkbox is visible only while the adapter holds an
                                    // action mode. INVISIBLE keeps the checkbox's space, so the
                                    // layout does not shift when it appears.
                                    if (imageSelectionAdapter.actionMode != null) {
                                        FileUtils.showView(checkBox);
                                    } else {
                                        checkBox.setVisibility(View.INVISIBLE);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(imageViewId)));

            // This branch handles VIDEO and any other kind value. adapter and item must then be a
            // VideoSelectionAdapter and a VideoItem.
            default:
                Intrinsics.checkNotNullParameter(view, "itemView");
                VideoSelectionAdapter videoSelectionAdapter = (VideoSelectionAdapter) this.adapter;
                VideoItem videoItem = (VideoItem) this.item;
                int videoViewId = R.id.cb_checked;
                CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_checked);
                if (checkBox2 != null) {
                    videoViewId = R.id.cl_item_holder;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_item_holder)) != null) {
                        videoViewId = R.id.iv_thumbnail;
                        CustomImageView thumbnail2 = (CustomImageView) ViewBindings.findChildViewById(view, R.id.iv_thumbnail);
                        if (thumbnail2 != null) {
                            videoViewId = R.id.tv_video_date;
                            TextView dateText2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_date);
                            if (dateText2 != null) {
                                videoViewId = R.id.tv_video_duration;
                                TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_duration);
                                if (durationText != null) {
                                    videoViewId = R.id.tv_video_size;
                                    TextView sizeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_size);
                                    if (sizeText != null) {
                                        videoViewId = R.id.tv_video_title;
                                        TextView titleText2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_title);
                                        // The root is cast to CardView here, and its selected
                                        // state follows selectedKeys, just as in the image branch.
                                        if (titleText2 != null) {
                                            ((CardView) view).setSelected(videoSelectionAdapter.selectedKeys.contains(videoItem.id));
                                            titleText2.setText(SelectionAdapter.removeExtension(videoItem.name));
                                            Context context2 = view.getContext();
                                            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                                            dateText2.setText(FileUtils.formatTimestamp(videoItem.date, context2));
                                            // Beyond what the image branch fills, video rows also
                                            // get a duration text and a size text, both formatted
                                            // by FileUtils.
                                            durationText.setText(FileUtils.formatDuration(videoItem.duration));
                                            sizeText.setText(FileUtils.formatFileSize(videoItem.size));
                                            BaseRequestOptions videoSizeOptions = new RequestOptions().override(thumbnail2.getWidth(), thumbnail2.getHeight());
                                            Intrinsics.checkNotNullExpressionValue(videoSizeOptions, "override(...)");
                                            RequestOptions videoOptions = (RequestOptions) videoSizeOptions;
                                            Glide.with(view.getContext()).load(videoItem.path).apply(videoOptions).into(thumbnail2);
                                            // The checkbox follows the same rule as for images:
                                            // checked when the id is selected, and visible only
                                            // while an action mode exists.
                                            checkBox2.setChecked(videoSelectionAdapter.selectedKeys.contains(videoItem.id));
                                            if (videoSelectionAdapter.actionMode != null) {
                                                FileUtils.showView(checkBox2);
                                            } else {
                                                checkBox2.setVisibility(View.INVISIBLE);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(videoViewId)));
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                View view = (View) p1;
                ((Number) p2).intValue();
                bindView(view);
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) p1;
                ((Number) p2).intValue();
                bindView(view2);
                return Unit.INSTANCE;
            default:
                View view3 = (View) p1;
                ((Number) p2).intValue();
                bindView(view3);
                return Unit.INSTANCE;
        }
    }
}
