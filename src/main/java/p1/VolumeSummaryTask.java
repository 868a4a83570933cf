package p1;

import androidx.preference.ListPreference;

import java.util.List;

/**
 * Work that the app posts to the main thread, one kind per index: 8 shows the label of the stored
 * storage volume as the save-folder list's summary.
 */
public final class VolumeSummaryTask implements Runnable {
    public final Object owner;
    public final Object items;
    public final int position;
    public final int index;

    public VolumeSummaryTask(Object owner, Object items, int position, int index) {
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 8:
                ((ListPreference) owner).setSummary((CharSequence) ((List) items).get(position));
                break;
            default:
                throw new IllegalArgumentException("No work of kind " + index);
        }
    }
}
