package app.datastore;

import android.content.Context;

import functions.BooleanCallback;

import collections.Unit;

import lambdas.LambdaBase;

import runtime.Intrinsics;

// Supplies the migrations for a context; there are none.
public final class EmptyMigrations extends LambdaBase implements BooleanCallback {
    public static final EmptyMigrations INSTANCE = new EmptyMigrations(1);

    @Override
    public final Object invoke(Object context) {
        Intrinsics.checkNotNullParameter((Context) context, "");
        return Unit.INSTANCE;
    }

    public EmptyMigrations(int arity) {
        super(arity);
    }
}
