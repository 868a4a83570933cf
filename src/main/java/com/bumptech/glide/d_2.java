package com.bumptech.glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * App state under the name the code reads (not a Glide class): the request FaceService hands to
 * CheckPermissionActivity, called with true once the permissions it needs are granted, else false.
 */
public final class d_2 {
    public static Function1<? super Boolean, Unit> b;

    private d_2() {
    }
}
