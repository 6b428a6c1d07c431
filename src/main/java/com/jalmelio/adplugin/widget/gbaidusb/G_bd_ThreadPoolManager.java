/*
 * Keeps two lazily built task pools under one singleton: a big one with 5 fixed threads and a
 * small one with 3. Callers get a ThreadPoolProxy from createBigPools or createSmallPools and call
 * execute on it, which creates the underlying executor on first use. stop shuts both pools down
 * and drops them, so the next create call builds a fresh proxy.
 */
package com.jalmelio.adplugin.widget.gbaidusb;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class G_bd_ThreadPoolManager {

    private static final int BIG_POOL_COUNT = 5;
    private static final int SMALL_POOL_COOUNT = 3;
    /**
     * ThreadPoolProxy uses this value as seconds, so idle threads above the core count would wait
     * 2000 seconds. With core equal to maximum, there are no such threads.
     */
    private final long keepAliveTime = 2000;
    private ThreadPoolProxy bigPools;
    private ThreadPoolProxy smallPools;
    private volatile static G_bd_ThreadPoolManager instance;

    private G_bd_ThreadPoolManager() {
    }

    public static G_bd_ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (G_bd_ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new G_bd_ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    // 创建大量的线程池
    public synchronized ThreadPoolProxy createBigPools() {
        if (bigPools == null) {
            bigPools = new ThreadPoolProxy(BIG_POOL_COUNT, BIG_POOL_COUNT, keepAliveTime);
        }
        return bigPools;
    }

    // 创建少量的线程池
    public synchronized ThreadPoolProxy createSmallPools() {
        if (smallPools == null) {
            smallPools = new ThreadPoolProxy(SMALL_POOL_COOUNT, SMALL_POOL_COOUNT, keepAliveTime);
        }
        return smallPools;
    }

    public void stop() {
        if (bigPools != null) {
            bigPools.shutdown();
            bigPools = null;
        }

        if (smallPools != null) {
            smallPools.shutdown();
            smallPools = null;
        }
    }

    /**
     * 自定义的线程池
     *
     */
     
    public static class ThreadPoolProxy {

        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;
        /**
         * Each executor's queue holds at most 10 waiting tasks. With 5 threads busy and 10 tasks
         * queued, a 16th task is refused by the default policy, which throws
         * RejectedExecutionException.
         */
        private final static int capacity = 10;
        private ThreadPoolExecutor pools;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        // 执行任务
        @SuppressLint("NewApi")
        public synchronized void execute(Runnable run) {
            if (pools == null) {
                pools = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(capacity));
            }
            pools.execute(run);
        }

        // 取消任务
        public void cancel(Runnable run) {
            if (pools != null && !pools.isShutdown() && !pools.isTerminated()) {
                // Only tasks still waiting in the queue can be removed; a task that is already
                // running is not stopped.
                pools.remove(run);
            }
        }

        // 停止线程池
        public void shutdown() {
            if (pools != null && !pools.isShutdown()) {
                pools.shutdown();
                // Clearing the field lets the next execute build a new executor. Tasks already
                // queued on the old executor still run after shutdown.
                pools = null;
            }
        }
    }
}
