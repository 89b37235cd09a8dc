/*
 * Runs a Request either by queueing a TaskAction on the thread pool or on the calling thread. In
 * both cases execute() returns a CancellationHandle built from the request as the AsyncResult.
 * complete() signals the result's wait handle before asking the delegate to rethrow any stored
 * exception.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks;

import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.convert.Delegate;
import com.aspose.slides.compat.convert.runtime.compat.convert.CancellationHandle;
import com.aspose.slides.p6a2feef8.pbdb106a0.threading.ThreadPool;

public class TaskRunner
{
    /**
     * Chooses between thread-pool and same-thread execution in execute(); it starts as true.
     */
    private static boolean useExecutor = true;

    public static AsyncResult execute(Request request)
    {
        CancellationHandle handle = new CancellationHandle(request);
        if (useExecutor)
        {
            runAsynchronously(request, handle);
        }
        else
        {
            runSynchronously(request, handle);
        }
        return handle;
    }

    private static void runSynchronously(Request request, CancellationHandle handle)
    {
        try
        {
            request.run();
        }
        catch (RuntimeException e)
        {
            // A runtime failure goes to the request's callback rather than propagating to the
            // caller of execute().
            request.getCallback().setException(e);
        }
        finally
        {
            // Runs on success and on failure alike, so the handle is updated before execute()
            // returns it.
            handle.cancel();
        }
    }

    private static void runAsynchronously(Request request, CancellationHandle handle)
    {
        ThreadPool.queue(new TaskAction(request, handle));
    }

    public static void complete(Delegate handle, AsyncResult result)
    {
        // Signalling first releases waiters even when throwIfException then throws.
        result.getWaitHandle().signal();
        handle.throwIfException();
    }
}
