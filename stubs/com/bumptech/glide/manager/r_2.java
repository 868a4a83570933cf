// Stand-in for library code that the shrinker merged into app/ui/listener/MultiEventReceiver.java (a broadcast receiver of Glide's connectivity receiver, kind 3), which is not rebuilt here: the check run on a connectivity change; it does nothing.
package com.bumptech.glide.manager;

public final class r_2 implements Runnable {
    public final s_2 receiver;
    public final int kind;

    public r_2(s_2 receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
