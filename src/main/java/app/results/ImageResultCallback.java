package app.results;

import android.content.Intent;

import com.qualedex.facecam.screen.recorder.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What MainActivity does once the image viewer it opened for a saved screenshot has returned
 * (with data, its result) and the app-open ad, if any, is done: it shows the screenshots
 * page.
 */
public final class ImageResultCallback implements Function0<Unit> {
  public final Intent data;
  public final MainActivity activity;

  public ImageResultCallback(Intent data, MainActivity activity) {
    this.data = data;
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
    activity.binding.viewPager.setCurrentItem(1);
    return Unit.INSTANCE;
  }
}
