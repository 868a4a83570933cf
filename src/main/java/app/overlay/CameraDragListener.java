/*
 * Lets the user drag the floating camera overlay with a finger. On a down event it stores, in the
 * shared float refs startX and startY, the offset between the overlay position in camParams and
 * the raw touch point. Each later move adds that offset to the new raw position, writes the result
 * into camParams and asks the service to apply the layout to its camera view. The refs are passed
 * in from outside, so the stored offset lives in them rather than in the listener.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.view.CameraView2;

import kotlin.jvm.internal.Ref;

public final class CameraDragListener implements View.OnTouchListener {
    public final WindowManager.LayoutParams camParams;
    /**
     * Mutable holders: the offset written on down is read on every following move.
     */
    public final Ref.FloatRef startX;
    public final Ref.FloatRef startY;
    public final FaceService service;
    public CameraDragListener(final Ref.FloatRef startX, final WindowManager.LayoutParams camParams, final Ref.FloatRef startY, final FaceService service) {
        this.startX = startX;
        this.camParams = camParams;
        this.startY = startY;
        this.service = service;
    }
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final Ref.FloatRef startX = this.startX;
        Intrinsics.checkNotNullParameter(startX, "$cX");
        final WindowManager.LayoutParams camParams = this.camParams;
        Intrinsics.checkNotNullParameter(camParams, "$camParams");
        final Ref.FloatRef startY = this.startY;
        Intrinsics.checkNotNullParameter(startY, "$cY");
        final FaceService service = this.service;
        Intrinsics.checkNotNullParameter(service, "this$0");
        final int action = motionEvent.getAction();
        // Only down and move act; up, cancel and other actions leave the overlay
        // where it is.
        if (action != MotionEvent.ACTION_DOWN) {
            // On move, place the overlay at the finger position plus the remembered offset
            if (action == MotionEvent.ACTION_MOVE) {
                // Example: with the overlay at x 100 and the finger down at raw x 150, startX is
                // -50. Moving to raw x 300 places the overlay at 250, so the finger keeps the same
                // spot on the overlay.
                camParams.x = (int)(motionEvent.getRawX() + startX.element);
                camParams.y = (int)(motionEvent.getRawY() + startY.element);
                CameraView2 camView;
                // camView is a late-initialised property; a move that arrives before it is set
                // throws.
                if ((camView = service.camView) == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("camView");
                    throw null;
                }
                service.updateOverlayLayout(camView, camParams);
            }
        }
        else {
            // On down, remember the offset between the overlay and the finger
            startX.element = camParams.x - motionEvent.getRawX();
            startY.element = camParams.y - motionEvent.getRawY();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
