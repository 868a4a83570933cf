package app.recorder;

import db.p_2;

import events.AdsConsentEvent;

public final class ConsentResultCallback extends eb.h_2 implements p_2 {

  public static final ConsentResultCallback INSTANCE = new ConsentResultCallback(2);

  @Override
  public final Object e(Object obj, Object obj2) {
    boolean booleanValue = ((Boolean) obj).booleanValue();
    boolean booleanValue2 = ((Boolean) obj2).booleanValue();
    // AdsConsentEvent is posted only when both flags are false. In every case the method returns
    // ua.h_2.a.
    if (!booleanValue && !booleanValue2) {
      wb.d_2 eventBus = wb.d_2.b();
      eventBus.e(new AdsConsentEvent(null));
    }
    return ua.h_2.a;
  }

  public ConsentResultCallback(int i) {
    super(i);
  }

}
