package com.bumptech.glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * App state (not a Glide class): the request FaceService hands to
 * CheckPermissionActivity, called with true once the permissions it needs are granted, else false.
 */
public final class PermissionRequest {
    public static Function1<? super Boolean, Unit> callback;

    private PermissionRequest() {
    }
}
