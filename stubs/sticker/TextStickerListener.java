// Stand-in for the text-sticker overlay of the ananas image editor (iamutkarshtiwari.github.io.ananas), which no registry here serves; app/callbacks/CallbackHub.kt holds its merged listener.
package sticker;

/** Hears the text and colour chosen for a text sticker. */
public interface TextStickerListener {
    void onStickerTextSet(int color, String text);
}
