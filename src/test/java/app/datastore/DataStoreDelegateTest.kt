/*
 * Checks the DataStoreDelegate property: reading it twice on one Context yields the same instance,
 * an edit creates settings.preferences_pb under filesDir/datastore, and reading the data back
 * returns the stored value.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * SupervisorJob keeps one failed child coroutine from cancelling the scope the store runs in.
 */
private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
/**
 * Declared once at top level, which is what lets the test compare two reads on the same Context
 * for identity.
 */
private val Context.settingsStore by DataStoreDelegate("settings", null, EmptyMigrations.INSTANCE, scope)

@RunWith(RobolectricTestRunner::class)
class DataStoreDelegateTest {
    @Test
    fun delegateKeepsOneStoreInItsFileUnderFilesDirDatastore() {
        val context = RuntimeEnvironment.getApplication()
        // The cast is unchecked because generic type arguments are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val store = context.settingsStore as DataStore<Preferences>
        // Identity, not equality: two stores over one file would be separate objects.
        assertSame(store, context.settingsStore)
        val key = stringPreferencesKey("k")
        runBlocking { store.edit { it[key] = "v" } }
        // The file appears only after the edit completes, since runBlocking waits for it.
        assertTrue(File(context.filesDir, "datastore/settings.preferences_pb").isFile)
        assertEquals("v", runBlocking { store.data.first()[key] })
    }
}
