/*
 * Groups three static one-call helpers for platform APIs. One adds media-usage matching to an
 * audio playback-capture builder, one sets a view's transition visibility, and one saves styleable
 * attribute data for a CoordinatorLayout.
 */
package app.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.coordinatorlayout.R;

public abstract class LayoutCompat {
    public static AudioPlaybackCaptureConfiguration.Builder withMediaUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        // Only playback tagged USAGE_MEDIA is matched. The same builder is returned so that calls
        // can chain.
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // coordinatorLayoutStyle is the default style attribute and 0 means no default style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }
}
