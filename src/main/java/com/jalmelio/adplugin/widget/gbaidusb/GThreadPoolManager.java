/*
 * Holds one process-wide thread pool, THREAD_POOL_EXECUTOR, sized from the CPU count and built
 * when the class loads. Tasks reach it directly through that static field. The lazily created
 * singleton that getInstance returns carries no state of its own.
 */
package com.jalmelio.adplugin.widget.gbaidusb;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 百度新闻线程池管理类（双重检查加锁的懒加载单例）.
 */
 
public class GThreadPoolManager {
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * On a 4-CPU device this gives 5 core threads and a maximum of 9. Because the work queue is
     * unbounded, extra tasks wait in the queue instead of adding threads beyond the core count.
     */
    private final static int CORE_POOL_SIZE = CPU_COUNT + 1;
    private final static int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
    private final static int KEEP_ALIVE = 1;
    // 一个任务想要进入到线程池成为待执行任务，就必须要实现Runnable接口
    private final static BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>();
    private final static ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "M_bd_ThreadPool #" + mCount.getAndIncrement());
        }
    };

    public final static Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.MILLISECONDS, sPoolWorkQueue,
            sThreadFactory);
    private volatile static GThreadPoolManager instance;

    private GThreadPoolManager() {
    }

    public static GThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (GThreadPoolManager.class) {
                if (instance == null) {
                    instance = new GThreadPoolManager();
                }
            }
        }
        return instance;
    }
}
