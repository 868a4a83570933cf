// Stand-in for the picture-grid fragment of the picture chooser in the Ananas image-editor library,
// which no registry here serves, under the shrunk name that MultiItemClickListener uses; it takes the
// album as the "bucket" argument.
package x9;

import androidx.fragment.app.Fragment;

public class f_2 extends Fragment {
}
