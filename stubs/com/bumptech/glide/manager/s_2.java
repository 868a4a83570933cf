// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of Glide's connectivity receiver, kind 3), which is not rebuilt here: p is the executor its checks run on.
package com.bumptech.glide.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class s_2 {
    public static final Executor p = Executors.newSingleThreadExecutor();
}
