package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PreferencesUpdater(private val dataStore: DataStore<Preferences>) {
    fun update(scope: CoroutineScope) {
        // Only the first emission is read, so later store changes never reach updateStore;
        // cancelling the scope drops the work.
        scope.launch {
            // Take the current snapshot and hand over a frozen copy of it
            dataStore.data.first().toPreferences().also {
                updateStore(it)
            }
        }
    }

    private fun updateStore(prefs: Preferences) {
    }

}
