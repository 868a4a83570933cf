// Stand-in for the album-list fragment of the picture chooser in the Ananas image-editor library,
// which no registry here serves, under the shrunk name that MultiItemClickListener uses.
package x9;

import androidx.fragment.app.Fragment;

public class b_2 extends Fragment {
}
