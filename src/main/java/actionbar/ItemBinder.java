package actionbar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
 * Binds one row for one of three adapters, chosen by kind: 0 is the folder picker, 1 is images,
 * and any other value is videos. adapter and item must have the matching types, or the casts
 * throw.
 */
public final class ItemBinder extends Lambda implements Function2 {
    public final int kind;
    public final SelectionAdapter adapter;
    public final Object item;

    public ItemBinder(SelectionAdapter selectionAdapter, Object obj, int i) {
        super(2);
        this.kind = i;
        this.adapter = selectionAdapter;
        this.item = obj;
    }

    public final void bindView(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "itemView");
                FolderPickerAdapter folderPickerAdapter = (FolderPickerAdapter) this.adapter;
                FileItem folderItem = (FileItem) this.item;
                // Calling getClass throws if the adapter is null.
                folderPickerAdapter.getClass();
                // Each lookup sets i2 before it runs, so the exception below names the first view
                // that is missing.
                int i2 = R.id.iv_list_item;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_list_item);
                if (imageView != null) {
                    i2 = R.id.tv_list_item_details;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_list_item_details);
                    if (textView != null) {
                        i2 = R.id.tv_list_item_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_list_item_name);
                        if (textView2 != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            textView2.setText(folderItem.name);
                            float f = folderPickerAdapter.textSize;
                            // Unit 0 is COMPLEX_UNIT_PX; textSize already holds pixels from
                            // getDimension.
                            textView2.setTextSize(0, f);
                            textView.setTextSize(0, f);
                            boolean z = folderItem.isDirectory;
                            BaseActivity baseActivity = folderPickerAdapter.activity;
                            if (z) {
                                Resources resources = baseActivity.getResources();
                                Object[] objArr = {Integer.valueOf(folderItem.childCount)};
                                // The plural form is picked by the child count, and the same count
                                // is formatted into the text.
                                String quantityString = resources.getQuantityString(R.plurals.items, folderItem.childCount, objArr);
                                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                                textView.setText(quantityString);
                                imageView.setImageDrawable(folderPickerAdapter.folderIcon);
                            } else {
                                textView.setText(FileUtils.formatFileSize(folderItem.size));
                                BaseRequestOptions f2 = ((RequestOptions) new RequestOptions().centerCrop()).error(folderPickerAdapter.fileIcon);
                                Intrinsics.checkNotNullExpressionValue(f2, "error(...)");
                                RequestOptions loadOptions = (RequestOptions) f2;
                                String str2 = folderItem.path;
                                // The image source defaults to the path. For an .apk whose archive
                                // can be parsed, the package icon replaces it.
                                Object str = str2;
                                if (StringsKt.endsWith(folderItem.name, ".apk", true)) {
                                    PackageInfo packageArchiveInfo = view.getContext().getPackageManager().getPackageArchiveInfo(str2, 1);
                                    if (packageArchiveInfo != null) {
                                        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                                        // Both source fields must point at the archive so loadIcon
                                        // reads the icon from the file itself.
                                        applicationInfo.sourceDir = str2;
                                        applicationInfo.publicSourceDir = str2;
                                        str = applicationInfo.loadIcon(view.getContext().getPackageManager());
                                    }
                                }
                                // Glide rejects loads for a destroyed activity, so no image is
                                // requested once the activity is finishing or destroyed.
                                if (!baseActivity.isDestroyed() && !baseActivity.isFinishing()) {
                                    // A source whose text ends in .gif is loaded as a Bitmap,
                                    // which gives a still image. Every other source gets a 300 ms
                                    // cross-fade.
                                    if (StringsKt.endsWith(str.toString(), ".gif", true)) {
                                        RequestManager c = Glide.with(baseActivity);
                                        c.getClass();
                                        c.asBitmap().load(str).apply(loadOptions).into(imageView);
                                    } else {
                                        RequestManager c2 = Glide.with(baseActivity);
                                        c2.getClass();
                                        RequestBuilder k_2Var = c2.asDrawable();
                                        RequestBuilder C = k_2Var.load(str);
                                        DrawableTransitionOptions fadeTransitionOptions = new DrawableTransitionOptions();
                                        fadeTransitionOptions.crossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false));
                                        C.transition(fadeTransitionOptions).apply(loadOptions).into(imageView);
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
                // Reached only when a required child view is missing; the message names its id.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));

            case 1:
                Intrinsics.checkNotNullParameter(view, "itemView");
                ImageSelectionAdapter imageSelectionAdapter = (ImageSelectionAdapter) this.adapter;
                ImageItem imageItem = (ImageItem) this.item;
                int i3 = R.id.cb_checked;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_checked);
                if (checkBox != null) {
                    i3 = R.id.cl_item_holder;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_item_holder)) != null) {
                        CardView cardView = (CardView) view;
                        i3 = R.id.iv_thumbnail;
                        CustomImageView customImageView = (CustomImageView) ViewBindings.findChildViewById(view, R.id.iv_thumbnail);
                        if (customImageView != null) {
                            i3 = R.id.tv_image_date;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_image_date);
                            if (textView3 != null) {
                                i3 = R.id.tv_image_title;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_image_title);
                                if (textView4 != null) {
                                    // The card's selected state and the checkbox both come from
                                    // the key set, so they stay in step with selection.
                                    cardView.setSelected(imageSelectionAdapter.selectedKeys.contains(imageItem.id));
                                    textView4.setText(SelectionAdapter.removeExtension(imageItem.name));
                                    Context context = view.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                    textView3.setText(FileUtils.formatTimestamp(imageItem.date, context));
                                    // Requests the thumbnail at the view's current pixel size.
                                    BaseRequestOptions j = new RequestOptions().override(customImageView.getWidth(), customImageView.getHeight());
                                    Intrinsics.checkNotNullExpressionValue(j, "override(...)");
                                    RequestOptions x = (RequestOptions) j;
                                    Glide.with(view.getContext()).load(imageItem.path).apply(x).into(customImageView);
                                    checkBox.setChecked(imageSelectionAdapter.selectedKeys.contains(imageItem.id));
                                    if (imageSelectionAdapter.actionMode != null) {
                                        FileUtils.showView(checkBox);
                                    } else {
                                        // 4 is View.INVISIBLE. The checkbox keeps its space, so
                                        // the row layout does not shift when action mode starts or
                                        // ends.
                                        checkBox.setVisibility(4);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));

            default:
                Intrinsics.checkNotNullParameter(view, "itemView");
                VideoSelectionAdapter videoSelectionAdapter = (VideoSelectionAdapter) this.adapter;
                VideoItem videoItem = (VideoItem) this.item;
                int i4 = R.id.cb_checked;
                CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_checked);
                if (checkBox2 != null) {
                    i4 = R.id.cl_item_holder;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_item_holder)) != null) {
                        i4 = R.id.iv_thumbnail;
                        CustomImageView customImageView2 = (CustomImageView) ViewBindings.findChildViewById(view, R.id.iv_thumbnail);
                        if (customImageView2 != null) {
                            i4 = R.id.tv_video_date;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_date);
                            if (textView5 != null) {
                                i4 = R.id.tv_video_duration;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_duration);
                                if (textView6 != null) {
                                    i4 = R.id.tv_video_size;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_size);
                                    if (textView7 != null) {
                                        i4 = R.id.tv_video_title;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_title);
                                        if (textView8 != null) {
                                            ((CardView) view).setSelected(videoSelectionAdapter.selectedKeys.contains(videoItem.id));
                                            textView8.setText(SelectionAdapter.removeExtension(videoItem.name));
                                            Context context2 = view.getContext();
                                            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                                            textView5.setText(FileUtils.formatTimestamp(videoItem.date, context2));
                                            // Duration and size are formatted by FileUtils. This
                                            // branch shows them only for videos.
                                            textView6.setText(FileUtils.formatDuration(videoItem.duration));
                                            textView7.setText(FileUtils.formatFileSize(videoItem.size));
                                            BaseRequestOptions j2 = new RequestOptions().override(customImageView2.getWidth(), customImageView2.getHeight());
                                            Intrinsics.checkNotNullExpressionValue(j2, "override(...)");
                                            RequestOptions x2 = (RequestOptions) j2;
                                            Glide.with(view.getContext()).load(videoItem.path).apply(x2).into(customImageView2);
                                            checkBox2.setChecked(videoSelectionAdapter.selectedKeys.contains(videoItem.id));
                                            if (videoSelectionAdapter.actionMode != null) {
                                                FileUtils.showView(checkBox2);
                                            } else {
                                                checkBox2.setVisibility(4);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All branches do the same thing. The position argument is unboxed but unused, and a
        // non-numeric p2 makes the cast throw.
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
