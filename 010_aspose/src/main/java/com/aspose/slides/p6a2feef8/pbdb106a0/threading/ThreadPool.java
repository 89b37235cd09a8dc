/*
 * Static front over two executors. Queued work items go, wrapped in QueuedTask, to a lazily built
 * ThreadPoolExecutor, and each Future is recorded in a shared list under lock. Wait-handle
 * scheduling goes to a TimedTaskExecutor created at class load. Each queue call then checks a flag
 * and may start a ManagedThread running DispatcherLoop. The count queries write only element 0 of
 * workerThreads and ignore completionPortThreads.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ColorValue;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadPool {
    private static int maxPoolSize=500;
    private static int corePoolSize=2;
    private static int maxQueue=1000;
    private static int minThreads  =2;
    static ThreadPoolExecutor executor;
    /**
     * Built at class load with corePoolSize 2, before any setMinThreads call.
     */
    private static TimedTaskExecutor dispatcher = new TimedTaskExecutor(corePoolSize);

    private static ThreadPoolExecutor getExecutor(){
        if(executor == null) {
            // maxPoolSize (500) serves as both core and maximum, with an unbounded
            // LinkedBlockingQueue, so a full queue never rejects a task.
            executor  =new ThreadPoolExecutor(maxPoolSize,
                    maxPoolSize,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        return  executor;
    }

    private ThreadPool() {   }

    public static void getAvailableThreads(int[] workerThreads,
                                           int[] completionPortThreads){
        // For example, with 3 active workers this writes 500 - 3 = 497.
        workerThreads[0] = getExecutor().getMaximumPoolSize() - getExecutor().getActiveCount();
    }

    public static void getActiveCount2(int[] workerThreads,
                                       int[] completionPortThreads)
    {
        workerThreads[0] = getExecutor().getActiveCount();

    }

    public static void getCorePoolSize(int[] workerThreads,
                                           int[] completionPortThreads)
    {
        // Reports the field that setMinThreads updates, not the executor's own core size.
        workerThreads[0] = corePoolSize;
    }

    public static boolean queue(WorkItem callback) {
        return queueWithState(callback, null);
    }


    static List<Future<?>> futures = new List<Future<?>>();
    static AtomicBoolean started= new AtomicBoolean(false);
    static final Object  lock = new Object();
    public static boolean queueWithState(WorkItem callBack, java.lang.Object state) {
        // Submission and recording happen under one lock, so futures keeps submission order. The
        // method returns true on every normal path.
        synchronized (lock) {
            Future<?> f = getExecutor().submit(new QueuedTask(callBack, state));
            futures.add(f);
        }
        startDispatcher();
        return true;
    }

    public static boolean setPoolSize(int maxWorkerThreads, int maxCompletionPortThreads) {
        // Sets the executor's core size but the dispatcher's maximum size.
        getExecutor().setCorePoolSize(maxWorkerThreads);
        dispatcher.setMaximumPoolSize(maxWorkerThreads);
        return true;
    }

    public static boolean setMinThreads(int workerThreads, int completionPortThreads) {
        corePoolSize = workerThreads;
        dispatcher.setCorePoolSize(workerThreads);
        return true;
    }

    public static boolean enqueue(WorkItem callback, java.lang.Object state) {
        queueWithState(callback, state);
        return true;
    }

    public static ScheduledTask scheduleInt(WaitHandle waitObject, ScheduleHandler callback, java.lang.Object state,  int timeOutInterval, boolean executeOnlyOnce) {
        return dispatcher.schedule2(waitObject,callback,state,timeOutInterval,executeOnlyOnce);
    }

    public static ScheduledTask scheduleLong(WaitHandle waitObject, ScheduleHandler callback, java.lang.Object state,  long timeOutInterval, boolean executeOnlyOnce) {
        return dispatcher.scheduleMs(waitObject,callback,state,timeOutInterval,executeOnlyOnce);
    }
    public static ScheduledTask scheduleTimeSpan(WaitHandle waitObject, ScheduleHandler callback, java.lang.Object state,  ColorValue timeOutInterval, boolean executeOnlyOnce) {
        return dispatcher.scheduleTimeSpan(waitObject,callback,state,timeOutInterval,executeOnlyOnce);
    }

    private static void startDispatcher(){
        if(!started.get()){
            // Starts a new dispatcher thread whenever started reads false.
            new ManagedThread(new DispatcherLoop()).start();
        }
    }
}
