package app.datastore;

import android.content.Context;

import functions.BooleanCallback;
import functions.Continuation;

import java.util.List;

import coroutines.CoroutineScope;

import ads.BillingSetupCallback;

import store.DataMigration;
import store.FileProducer;
import store.MigrationInitializer;
import store.SingleProcessDataStore;

import handlers.DefaultHandler;

import prefs.DataStoreImpl;

import reflect.KProperty;

import runtime.Intrinsics;

public final class DataStoreDelegate {
    public final Object lock;
    public final String name;
    public final BillingSetupCallback corruptionHandler;
    public final BooleanCallback produceMigrations;
    public final CoroutineScope scope;
    public volatile DataStoreImpl instance;

    // Creates the store once, guarded by double-checked locking.
    public final Object getValue(Object ref, KProperty property) {
        Context context = (Context) ref;
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        DataStoreImpl store = this.instance;
        if (store == null) {
            synchronized (this.lock) {
                if (this.instance == null) {
                    Context appContext = context.getApplicationContext();

                    DataMigration handler = this.corruptionHandler;
                    BooleanCallback migrations = this.produceMigrations;

                    Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                    List migList = (List) migrations.invoke(appContext);
                    CoroutineScope scope = this.scope;

                    Continuation produceFile = new StoreTask(appContext, 0, this);

                    Intrinsics.checkNotNullParameter(migList, "migrations");
                    Intrinsics.checkNotNullParameter(scope, "scope");

                    FileProducer fileProducer = new FileProducer(produceFile, 1);

                    if (handler == null) {
                        handler = new DefaultHandler();
                    }

                    List initializers = Intrinsics.listOf(new MigrationInitializer(migList, null));

                    this.instance = new DataStoreImpl(
                            new SingleProcessDataStore(fileProducer, initializers, handler, scope)
                    );
                }

                store = this.instance;
                Intrinsics.checkNotNull(store);
            }
        }

        return store;
    }

    public DataStoreDelegate(String prefsName, BillingSetupCallback finished, BooleanCallback mod, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(prefsName, "name");
        this.name = prefsName;
        this.corruptionHandler = finished;
        this.produceMigrations = mod;
        this.scope = scope;
        this.lock = new Object();
    }
}
