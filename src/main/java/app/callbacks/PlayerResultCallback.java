package app.callbacks;

import com.qualedex.facecam.screen.recorder.MainActivity;

import org.greenrobot.eventbus.EventBus;

import app.event.VideoDeletedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What MainActivity does once the player it opened for a saved video has returned and the
 * app-open ad, if any, is done: the videos list reloads, as the player may have deleted
 * the video, and the videos page shows.
 */
public final class PlayerResultCallback implements Function0<Unit> {
  public final MainActivity activity;

  public PlayerResultCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
    EventBus.getDefault().post(new VideoDeletedEvent(false));
    activity.binding.viewPager.setCurrentItem(0);
    return Unit.INSTANCE;
  }
}
