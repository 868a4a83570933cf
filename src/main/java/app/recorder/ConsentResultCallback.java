/*
 * A two-argument Kotlin function object, shared through its single INSTANCE. It takes two Boolean
 * results. Only when both are false does it post an AskConsentEvent with a null argument to the
 * default EventBus.
 */
package app.recorder;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ads.AskConsentEvent;

public final class ConsentResultCallback extends Lambda implements Function2 {

  public static final ConsentResultCallback INSTANCE = new ConsentResultCallback(2);

  @Override
  public final Object invoke(Object obj, Object obj2) {

    boolean booleanValue = ((Boolean) obj).booleanValue();
    boolean booleanValue2 = ((Boolean) obj2).booleanValue();
    if (!booleanValue && !booleanValue2) {
      EventBus eventBus = EventBus.getDefault();
      eventBus.post(new AskConsentEvent(null));
    }
    return Unit.INSTANCE;
  }

  public ConsentResultCallback(int i) {
    super(i);
  }

}
