/*
 * Lazily builds one preferences DataStore per delegate the first time the property is read through
 * a Context, and returns that same instance on every later read. The first read resolves the
 * application context, asks produceMigrations for the migration list, and passes the corruption
 * handler, migrations, scope and a file-producing lambda to PreferenceDataStoreFactory. The
 * volatile instance field and the lock together ensure that concurrent first reads create the
 * store only once.
 */
package app.datastore;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class DataStoreDelegate {
    public final Object lock;
    public final String name;
    public final ReplaceFileCorruptionHandler corruptionHandler;
    public final Function1 produceMigrations;
    public final CoroutineScope scope;
    /**
     * Stays null until the first getValue; it is volatile so the unlocked fast-path read sees a
     * fully published store.
     */
    public volatile DataStore instance;

    // Creates the store once, guarded by double-checked locking.
    public final Object getValue(Object ref, KProperty property) {
        Context context = (Context) ref;
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        DataStore store = this.instance;
        if (store == null) {
            synchronized (this.lock) {
                // Checked again under the lock because another thread may have created the store
                // between the first check and taking the lock.
                if (this.instance == null) {
                    // The application context is captured instead of the caller's, so the store
                    // does not keep a reference to the calling activity or service.
                    Context appContext = context.getApplicationContext();

                    ReplaceFileCorruptionHandler handler = this.corruptionHandler;
                    Function1 migrations = this.produceMigrations;

                    Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                    List migList = (List) migrations.invoke(appContext);
                    CoroutineScope scope = this.scope;

                    // The factory calls this lambda to locate the file; the file name comes from
                    // name, for example "settings" gives datastore/settings.preferences_pb under
                    // the app's files directory.
                    Function0 produceFile = () -> PreferenceDataStoreFile.preferencesDataStoreFile(appContext, this.name);

                    Intrinsics.checkNotNullParameter(migList, "migrations");
                    Intrinsics.checkNotNullParameter(scope, "scope");


                    this.instance = PreferenceDataStoreFactory.INSTANCE.create(
                            handler, migList, scope, produceFile
                    );

                }

                // Read inside the lock so that a thread that lost the race returns the store the
                // winning thread created.
                store = this.instance;
                Intrinsics.checkNotNull(store);
            }
        }

        return store;
    }

    public DataStoreDelegate(String prefsName, ReplaceFileCorruptionHandler finished, Function1 mod, CoroutineScope scope) {

        Intrinsics.checkNotNullParameter(prefsName, "name");
        this.name = prefsName;
        this.corruptionHandler = finished;
        this.produceMigrations = mod;
        this.scope = scope;
        // Each delegate gets its own lock object, so separate delegates never block each other.
        this.lock = new Object();
    }
}
