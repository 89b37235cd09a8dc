package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import java.util.concurrent.atomic.AtomicInteger;

class ThreadIdProvider
{
 // Event used to pause the current thread for some time.
 private static final ManualResetEvent waitHandle = new ManualResetEvent(false);

 // The count used to generate unique thread ids
 private static final AtomicInteger threadCounter = new AtomicInteger(0);

    private static final ThreadLocal<Integer> threadIds = new ThreadLocal<Integer>()
    {
        // Atomically increments threadCounter and returns its previous value
        private Integer nextId()
        {
            return threadCounter.getAndIncrement();
        }

        @Override
        protected Integer initialValue()
        {
            return nextId();
        }
    };

 public static int getThreadId() {
     return threadIds.get().intValue();
 }

 public static void waitOnHandle(int milliseconds) {
     waitHandle.waitOne(milliseconds);
 }
}
