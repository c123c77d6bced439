/*
 * Runnable that dismisses the Shardhanjali fragment's toast when run; the fragment's toast must
 * already be set by then.
 */
package app.fragment.listeners;

import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;

public class ShardhanjaliDismissTask implements Runnable {
    public final Shardhanjalifragment fragment;

    public ShardhanjaliDismissTask(Shardhanjalifragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toast.dismiss();
    }
}
