package tasks;

import app.filepicker.FilePickerDialog;

import kotlin.jvm.functions.Function0;

/**
 * Background work of the app, one kind per index: 9 lists the folder picker's current folder.
 */
public final class FolderLoadTask implements Function0 {
    public final Object owner;
    public final int index;

    public FolderLoadTask(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 9:
                return ((FilePickerDialog) owner).loadFolder();
            default:
                throw new IllegalArgumentException("No work of kind " + index);
        }
    }
}
