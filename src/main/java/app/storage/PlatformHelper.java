/*
 * Holds static one-line wrappers around framework APIs for audio focus, vibration, notification
 * channels, receiver registration and StrictMode, so callers reach those APIs through one class.
 * The two setUp methods have empty bodies.
 */
package app.storage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;
import android.os.VibrationEffect;

public abstract class PlatformHelper {

  public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
    return new AudioFocusRequest.Builder(focusGain);
  }

  public static AudioFocusRequest.Builder newFocusRequestBuilderFrom(AudioFocusRequest request) {
    return new AudioFocusRequest.Builder(request);
  }

  public static void abandonFocus(AudioManager am, AudioFocusRequest focusRequest) {
    am.abandonAudioFocusRequest(focusRequest);
  }

  public static void setUpApi23() {

  }

  public static VibrationEffect createVibration() {
    // The result is a single 250 ms pulse at the device's default strength.
    return VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE);
  }

  public static void clearSound(NotificationChannel channel) {
    // A null sound Uri and null attributes make the channel's notifications play no sound.
    channel.setSound(null, null);
  }

  public static void disableVibration(NotificationChannel channel) {
    channel.enableVibration(false);
  }

  public static void setUpApi26() {}

  public static void disableLights(NotificationChannel channel) {
    channel.enableLights(false);
  }

  public static Intent registerReceiverCompat(Context context, IntentFilter intentFilter) {
    // Because the receiver is null, nothing stays registered. The call returns the current sticky
    // broadcast that matches the filter, if there is one, and RECEIVER_NOT_EXPORTED is passed as
    // the flag.
    return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static NotificationChannel createChannel(String channelName) {
    // The channel id is the fixed string "Recorder", so every call builds a channel with the same
    // id at default importance. Only the display name varies.
    return new NotificationChannel("Recorder", channelName, NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static void enableUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
    builder.detectUnbufferedIo();
  }
}
