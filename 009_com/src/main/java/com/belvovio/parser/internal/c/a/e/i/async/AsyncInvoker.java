/*
 * Runs an AsyncTask either on the ThreadPool or inline on the calling thread, as chosen by
 * preferAsync, and returns an AsyncResultImpl that is marked complete once the task ends. Both
 * paths catch a RuntimeException from run and store it on the task's Delegate so it does not
 * escape. Callers pair begin with finish, which blocks on the wait handle and then lets the
 * Delegate rethrow any stored exception.
 */
package com.belvovio.parser.internal.c.a.e.i.async;

import com.belvovio.parser.internal.core.platform.base.impl.results.AsyncResultImpl;
import com.belvovio.parser.internal.core.platform.base.impl.threading.ThreadPool;
import com.belvovio.parser.internal.core.platform.base.impl.threading.WorkItemCallback;
import com.belvovio.parser.internal.c.a.e.system.AsyncResult;
import com.belvovio.parser.internal.c.a.e.system.Delegate;

public class AsyncInvoker {
    /**
     * A true value sends begin down the ThreadPool path; false runs the task to the end before
     * begin returns.
     */
    private static boolean preferAsync = true;

    public static AsyncResult begin(final AsyncTask task){
        AsyncResultImpl asyncResult = new AsyncResultImpl(task);
        if(preferAsync){
            runAsync(task, asyncResult);
        }else{
            runSync(task, asyncResult);
        }
        return asyncResult;
    }

    private static void runSync(final AsyncTask task, AsyncResultImpl asyncResult) {
        try{
            task.run();
        }catch (RuntimeException e){
            task.getResult().setException(e);
        }
        finally {
            // complete runs in finally, so waiters in finish are released even when run throws.
            asyncResult.complete();
        }
    }

    private static void runAsync(final AsyncTask task, final AsyncResultImpl asyncResult) {
        ThreadPool.queueWorkItem(new WorkItemCallback() {
            @Override
            public void invoke(Object state) {
                try{
                    task.run();
                }catch (RuntimeException e){
                    task.getResult().setException(e);
                }
                finally {
                    asyncResult.complete();
                }
            }
        });
    }
    
    public static void finish(Delegate result, AsyncResult asyncResult){
        // The wait must come first, so that throwException sees an exception the worker stored.
        asyncResult.getAsyncWaitHandle().waitOne();
        result.throwException();
    }
}
