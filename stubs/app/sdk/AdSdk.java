// Stand-in for the ad SDK that MainActivity starts on Play installs before it loads the app-open
// ad. The code names it only under this alias (getInstance().start()), which tells no more of it;
// like the other ad services it is not rebuilt, so starting it does nothing.
package app.sdk;

public final class AdSdk {
  private static final AdSdk INSTANCE = new AdSdk();

  private AdSdk() {
  }

  public static AdSdk getInstance() {
    return INSTANCE;
  }

  public void start() {
  }
}
