// Stand-in for the picture-chooser activity of the Ananas image-editor library, which no registry
// here serves: the screen that the album fragments run in.
package iamutkarshtiwari.github.io.ananas.picchooser;

import androidx.appcompat.app.AppCompatActivity;

public class SelectPictureActivity extends AppCompatActivity {
}
