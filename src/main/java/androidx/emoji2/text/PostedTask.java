package androidx.emoji2.text;

import androidx.preference.ListPreference;

import java.util.List;

/**
 * Work that the app posts to the main thread, one kind per index: 17 ends the legacy consent
 * form's wait, 18 has the save-folder list show
 * the label of each storage volume that is chosen.
 */
public final class PostedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;

    public PostedTask(Object first, Object second, Object third, int index) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 18: {
                ListPreference preference = (ListPreference) first;
                List volumes = (List) second;
                List labels = (List) third;
                preference.setOnPreferenceChangeListener((changed, newValue) -> {
                    int position = volumes.indexOf(newValue);
                    if (position >= 0) {
                        changed.setSummary((CharSequence) labels.get(position));
                    }
                    return true;
                });
                break;
            }
            case 17: {
                // The consent form gave no answer in time: the default status is reported, once.
                kotlin.jvm.internal.Ref.BooleanRef answered = (kotlin.jvm.internal.Ref.BooleanRef) first;
                if (!answered.element) {
                    answered.element = true;
                    ((kotlin.jvm.functions.Function1) second).invoke(((kotlin.jvm.internal.Ref.ObjectRef) third).element);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("No work of kind " + index);
        }
    }
}
