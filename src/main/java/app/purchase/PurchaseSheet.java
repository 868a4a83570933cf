/*
 * Wraps the given sheet ViewGroup and drives its BottomSheetBehavior. show, dismiss and isVisible
 * only set or read the behavior's state. Lazy holders build the behavior, a frame, a scroll view
 * holding a close button, and a drawable the first time each one is asked for.
 */
package app.purchase;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qualedex.facecam.screen.recorder.R;

import java.util.function.Supplier;

/**
 * The purchase bottom sheet of the main screen (purchase_sheet): visible while expanded, dismissed
 * by collapsing it. The holders (behaviorHolder, also named q; frameContainer; scrollView;
 * backgroundDrawable) make their object on first use.
 */
public final class PurchaseSheet {
    public final Context context;
    public final ViewGroup container;
    public View contentView;
    public final Holder behaviorHolder;
    /**
     * q is the same Holder object as behaviorHolder, so both return one shared behavior.
     */
    public final Holder q;
    public final Holder frameContainer;
    public final Holder scrollView;
    public final Holder backgroundDrawable;
    public int backgroundColorRes = R.color.white;
    public float cornerRadius;

    public PurchaseSheet(ViewGroup sheet) {
        this.context = sheet.getContext();
        this.container = sheet;
        // The sheet's first child, or null when the sheet has no children.
        this.contentView = sheet.getChildCount() > 0 ? sheet.getChildAt(0) : null;
        // Converts 16dp to pixels; at a density of 3.0 this gives 48f.
        this.cornerRadius = 16f * context.getResources().getDisplayMetrics().density;
        // BottomSheetBehavior.from throws if the sheet has no BottomSheetBehavior in its layout
        // params. Because the holder is lazy, that failure shows up on the first behavior() call,
        // not in this constructor.
        this.behaviorHolder = new Holder(() -> BottomSheetBehavior.from(sheet));
        this.q = behaviorHolder;
        this.frameContainer = new Holder(() -> new FrameLayout(context));
        this.scrollView = new Holder(() -> {
            NestedScrollView scroll = new NestedScrollView(context);
            ImageView close = new ImageView(context);
            // The close button gets this id so it can be found with findViewById.
            close.setId(R.id.bt_close_purchase_View);
            scroll.addView(close);
            return scroll;
        });
        this.backgroundDrawable = new Holder(GradientDrawable::new);
    }

    private BottomSheetBehavior<?> behavior() {
        return (BottomSheetBehavior<?>) behaviorHolder.get();
    }

    public boolean isVisible() {
        // Only STATE_EXPANDED counts as visible; collapsed, dragging and settling states all
        // report false.
        return behavior().getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public View sheetView() {
        return container;
    }

    public void show() {
        behavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void dismiss() {
        // Collapsing rather than hiding means the sheet can still show its peek height.
        behavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /** Makes its object on the first a() or get() and keeps it. */
    public static final class Holder {
        private final Supplier<Object> factory;
        private Object value;

        Holder(Supplier<Object> factory) {
            this.factory = factory;
        }

        public Object get() {
            // A factory that returns null is run again on every get.
            if (value == null) {
                value = factory.get();
            }
            return value;
        }

        /**
         * a() is the same as get().
         */
        public Object a() {
            return get();
        }
    }
}
