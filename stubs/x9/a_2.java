// Stand-in for an album entry of the picture chooser in the Ananas image-editor library, which no
// registry here serves, under the shrunk name and field letter that MultiItemClickListener uses.
package x9;

public class a_2 {
    /** The album's media-store bucket id. */
    public int e;
}
