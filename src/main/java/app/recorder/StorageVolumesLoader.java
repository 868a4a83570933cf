/*
 * Fills a storage-location ListPreference from the device's external volume names. Each volume
 * becomes an entry label showing its free space and an entry value holding its name. invoke builds
 * both lists, sets them, and then posts follow-up work to the main looper. Which task it posts
 * depends on whether the preference's current value is among the volumes.
 */
package app.recorder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.preference.ListPreference;

import com.applovin.impl.sdk.utils.UiThreadTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class StorageVolumesLoader extends Lambda<Unit> implements Function0<Unit> {

  public final SettingsFragment.SettingsPreferences owner;
  public final ListPreference storagePreference;

  public StorageVolumesLoader(SettingsFragment.SettingsPreferences settingsPreferences, ListPreference listPreference) {
    super(0);
    this.owner = settingsPreferences;
    this.storagePreference = listPreference;
  }

  @Override
  public final Unit invoke() {
    // MediaStore.getExternalVolumeNames requires API 29. The returned set has no order, so the
    // primary volume is put first below.
    Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(this.owner.requireContext());
    Intrinsics.checkNotNullExpressionValue(externalVolumeNames, "getExternalVolumeNames(...)");
    Set set = externalVolumeNames;
    if (set.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY)) {
      // Seeding a LinkedHashSet with the primary volume keeps it first, and addAll skips it as a
      // duplicate. For example, {card1, external_primary} becomes [external_primary, card1].
      set = new LinkedHashSet(CollectionsKt.listOf(MediaStore.VOLUME_EXTERNAL_PRIMARY));
      set.addAll(externalVolumeNames);
    }
    int size = set.size();
    ArrayList entries = new ArrayList();
    ArrayList volumes = new ArrayList();
    ListPreference listPreference = this.storagePreference;
    // The first volume is the primary (internal) storage, the rest are removable cards
    for (int i = 0; i < size; i++) {
      if (i == 0) {
        String freeSpace = "";
        Context context = listPreference.getContext();
        if (context != null) {
          // getStorageSizeText receives the loop index, not the volume name. Without a context,
          // the label keeps an empty free-space line.
          freeSpace = "Free space: ".concat(SettingsFragment.SettingsPreferences.getStorageSizeText(i, context));
        }
        entries.add("Internal Storage\n" + freeSpace);
        volumes.add(CollectionsKt.elementAt(set, i));
      } else {
        Object volumeName = CollectionsKt.elementAt(set, i);
        String freeSpace = "";
        Context context2 = listPreference.getContext();
        if (context2 != null) {
          freeSpace = "Free space: ".concat(SettingsFragment.SettingsPreferences.getStorageSizeText(i, context2));
        }
        // A label reads "SD Card (card1)", a newline and the free-space text, while the stored
        // value is just the volume name.
        entries.add("SD Card (" + volumeName + ")\n" + freeSpace);
        volumes.add(CollectionsKt.elementAt(set, i));
      }
    }
    // Entries and values come from parallel lists, so position i of each refers to the same
    // volume.
    Object[] array = entries.toArray(new CharSequence[0]);
    listPreference.setEntries((CharSequence[]) array);
    Object[] array2 = volumes.toArray(new CharSequence[0]);
    listPreference.setEntryValues((CharSequence[]) array2);
    // A current value that is not among the volumes takes the UiThreadTask path with the volume
    // list. Otherwise the index of the matching entry is passed on.
    if (!volumes.contains(listPreference.getValue())) {
      new Handler(Looper.getMainLooper()).post(new UiThreadTask(listPreference, 15, volumes));
    } else {
      int index = volumes.indexOf(listPreference.getValue());
      new Handler(Looper.getMainLooper()).post(new p1.VolumeSummaryTask(listPreference, entries, index, 8));
    }
    // Posted in both cases after the task above, so the main looper runs it after that one.
    new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.PostedTask(listPreference, volumes, entries, 18));
    return Unit.INSTANCE;
  }

}
