// Stand-in for the Ananas image-editor library's EditImageActivity, which no registry here serves.
// It edits nothing: it shows the image given under "path", keeps the app's undo/redo history
// (app/history) for its main bitmap, and on "Done" returns RESULT_OK with the path unchanged.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.history.BitmapHistory;
import app.history.HistoryListener;
import app.history.UndoRedoController;

public class EditImageActivity extends Activity {

    /** Read by app/recorder/DialogButtonListener. */
    public static int t0;

    public String path;
    public ImageView mainImage;
    public Bitmap mainBitmap;
    public final UndoRedoController undoRedo = new UndoRedoController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("path");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button undo = new Button(this);
        undo.setText("Undo");
        Button redo = new Button(this);
        redo.setText("Redo");
        Button done = new Button(this);
        done.setText("Done");
        bar.addView(undo);
        bar.addView(redo);
        bar.addView(done);
        mainImage = new ImageView(this);
        root.addView(bar);
        root.addView(mainImage, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);

        undoRedo.history = new BitmapHistory();
        undoRedo.undoButton = undo;
        undoRedo.redoButton = redo;
        undoRedo.activity = this;
        undoRedo.listener = new HistoryListener(undoRedo);
        undoRedo.history.listeners.add(undoRedo.listener);
        undo.setOnClickListener(undoRedo);
        redo.setOnClickListener(undoRedo);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("path", path));
            finish();
        });

        Bitmap bitmap = null;
        if (path != null) {
            try (InputStream in = path.startsWith("content:")
                    ? getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            t(bitmap, true);
        } else {
            undoRedo.updateButtons();
        }
    }

    /** Makes bitmap the main image; with record set it is also pushed onto the history. */
    public void t(Bitmap bitmap, boolean record) {
        mainBitmap = bitmap;
        mainImage.setImageBitmap(bitmap);
        if (record) {
            undoRedo.history.push(bitmap);
        }
    }
}
