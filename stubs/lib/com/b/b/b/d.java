// Stand-in for the OkServer 3 download library: XExecutor (obfuscated com.b.b.b.d), a thread pool
// that tells its listeners on the main thread when no task is left.
package com.b.b.b;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d extends ThreadPoolExecutor {

    /** OnAllTaskEndListener */
    public interface a {
        void onAllTaskEnd();
    }

    private final List<a> listeners = new CopyOnWriteArrayList<>();

    public d() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /** addOnAllTaskEndListener */
    public void a(a listener) {
        listeners.add(listener);
    }

    /** removeOnAllTaskEndListener */
    public void b(a listener) {
        listeners.remove(listener);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        if (getActiveCount() == 1 && getQueue().isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (a listener : listeners) listener.onAllTaskEnd();
                }
            });
        }
    }
}
