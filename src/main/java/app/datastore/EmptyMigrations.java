/*
 * A function that returns an empty migration list for any given Context, for use as
 * produceMigrations so that a store starts with no data migrations.
 */
package app.datastore;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

// Supplies the migrations for a context; there are none.
public final class EmptyMigrations extends Lambda implements Function1 {
    /**
     * A single shared instance; arity 1 matches the one Context argument.
     */
    public static final EmptyMigrations INSTANCE = new EmptyMigrations(1);

    @Override
    public final Object invoke(Object context) {
        Intrinsics.checkNotNullParameter((Context) context, "");
        return CollectionsKt.emptyList();

    }

    public EmptyMigrations(int arity) {
        super(arity);
    }
}
