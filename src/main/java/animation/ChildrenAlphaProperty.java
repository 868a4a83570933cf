/*
 * Animatable property that fades every child of a ViewGroup together and remembers the last value
 * in a view tag, so reads return what was last written. get falls back to 1 when no tag exists,
 * and set writes the tag before pushing the value to each current child.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.qualedex.facecam.screen.recorder.R;

public final class ChildrenAlphaProperty extends Property {
  public static final ChildrenAlphaProperty childrenAlpha =
      new ChildrenAlphaProperty(Float.class, "childrenAlpha");

  @Override
  public final Object get(Object object) {
    ViewGroup viewGroup = (ViewGroup) object;
    // A null tag means set has never run on this group.
    Float alpha = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
    return alpha == null ? Float.valueOf(1.0f) : alpha;
  }

  @Override
  public final void set(Object object, Object value) {
    ViewGroup viewGroup = (ViewGroup) object;
    float floatValue = ((Float) value).floatValue();
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag,
        Float.valueOf(floatValue));
    // Only children present at this moment receive the value; children added later keep their own
    // alpha until the next set.
    int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      viewGroup.getChildAt(i).setAlpha(floatValue);
    }
  }

  public ChildrenAlphaProperty(Class cls, String str) {
    super(cls, str);
  }
}
