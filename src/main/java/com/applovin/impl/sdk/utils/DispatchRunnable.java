package com.applovin.impl.sdk.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import actionbar.FolderPickerAdapter;
import app.filepicker.FilePickerDialog;
import app.filepicker.PathPickerCallback;
import com.qualedex.facecam.screen.recorder.view.RiceGrains1;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

import rename.RenameParams;

/**
 * Work that the app posts to the UI thread, one kind per index: 17 shows a listed folder in the
 * folder picker with its crumbs, 18 closes the rename dialog and
 * tells the list that the rename is done.
 */
public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final int index;
    public final Object argument;

    public DispatchRunnable(Object owner, int index, Object argument) {
        this.owner = owner;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (index) {
            case 18: {
                ((AlertDialog) argument).dismiss();
                Function1 callback = ((RenameParams) owner).callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                break;
            }
            case 17: {
                // The listed folder is shown in the folder picker, with its crumbs; a tapped folder is opened.
                FilePickerDialog picker = (FilePickerDialog) owner;
                RecyclerView list = (RecyclerView) picker.binding.recyclerView;
                if (list.getLayoutManager() == null) {
                    list.setLayoutManager(new LinearLayoutManager(picker.activity));
                }
                list.setAdapter(new FolderPickerAdapter(picker.activity, (ArrayList) argument, new PathPickerCallback(picker, 3)));
                ((RiceGrains1) picker.binding.riceGrains).setRiceGrain(picker.currentPath);
                break;
            }
            default:
                break;
        }
    }
}
