// Reaches the private state and the protected callback of Material's ExpandableBehavior, which
// ExpandOnPreDrawListener (an inner class of that behavior in the Material library, merged into the
// app by the shrinker) read directly; the library offers no public way to them.
package behavior;

import android.view.View;

import com.google.android.material.transformation.ExpandableBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ExpandableBehaviorAccess {
    private ExpandableBehaviorAccess() {
    }

    public static int currentState(ExpandableBehavior behavior) {
        try {
            Field field = ExpandableBehavior.class.getDeclaredField("currentState");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean onExpandedStateChange(ExpandableBehavior behavior, View dependency, View child,
            boolean expanded, boolean animated) {
        try {
            Method method = ExpandableBehavior.class.getDeclaredMethod("onExpandedStateChange",
                    View.class, View.class, boolean.class, boolean.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(behavior, dependency, child, expanded, animated);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
