package ads;

/** Pauses the banner while a full-screen ad is on screen and resumes it afterwards. */
public interface AdViewController {
    void pauseAds();

    void resumeAds();
}
