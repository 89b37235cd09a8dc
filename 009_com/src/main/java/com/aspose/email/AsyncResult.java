/*
 * Tracks one asynchronous operation. A worker finishes it with complete, setResult or
 * completeEmpty, and waiters either poll isCompleted or block in getResult. Completion is a
 * counter in the low 31 bits of completionFlags, so only the first completing call stores the
 * result, signals the wait handle and runs the callback. The wait handle is created only when some
 * thread needs it, and compare-and-set picks a single installer. Callbacks run on the completing
 * thread unless that thread is already 50 callbacks deep, in which case they go to the thread
 * pool.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.support.conversion.CallbackThreadControl;
import com.belvovio.parser.internal.conversion.Singleton;
import com.belvovio.parser.internal.core.api.engine.support.threading.ManualResetEvent;
import com.belvovio.parser.internal.core.api.engine.support.threading.ThreadPool;
import com.belvovio.parser.internal.core.api.engine.support.threading.Timeout;
import com.belvovio.parser.internal.core.api.engine.support.threading.WorkItemCallback;
import com.belvovio.parser.internal.core.api.engine.system.IAsyncResult;
import com.belvovio.parser.internal.c.a.e.system.ResultAction;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.core.api.engine.system.threading.WaitHandle;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

class AsyncResult implements IAsyncResult {
    private final Object state;
    private final Object asyncState;
    /**
     * Starts at Integer.MIN_VALUE, whose low 31 bits are zero; the first increment makes them 1,
     * which the masked tests below read as completed.
     */
    private AtomicInteger completionFlags = new AtomicInteger(Integer.MIN_VALUE);
    /**
     * Becomes true once getAsyncWaitHandle hands the handle out, which stops waitAndGetResult from
     * closing that handle.
     */
    private boolean completedSynchronously;
    private AtomicReference<ManualResetEvent> waitHandleRef = new AtomicReference<ManualResetEvent>();
    /**
     * Holds Singleton.instance until a result is stored, so that sentinel, not null, means no
     * result yet and null stays a valid result.
     */
    private volatile Object result;
    private ResultAction callback;

    private static class CallDepthState {
        int depth;
    }

    private static volatile ThreadLocal<CallDepthState> threadState = new ThreadLocal<CallDepthState>();

    private static CallDepthState getThreadState() {
        CallDepthState state = threadState.get();
        if (state == null) {
            state = new CallDepthState();
            threadState.set(state);
        }
        return state;
    }

    AsyncResult(Object state, Object asyncState, ResultAction callback) {
        this.state = state;
        this.asyncState = asyncState;
        this.callback = callback;
        result = Singleton.instance;
    }

    @Override
    public final Object getAsyncState() {
        return asyncState;
    }

    @Override
    public final WaitHandle getAsyncWaitHandle() {
        completedSynchronously = true;
        if (completionFlags.get() == 0) {
            completionFlags.compareAndSet(0, Integer.MIN_VALUE);
        }
        ManualResetEvent[] ref = {null};
        ManualResetEvent waitHandle = waitHandleRef.get();
        // Loops until a handle is installed; if another thread wins the race, tryInstallWaitHandle
        // returns that thread's handle instead of ours.
        while (waitHandle == null) {
            ref[0] = waitHandle;
            tryInstallWaitHandle(ref);
            waitHandle = ref[0];
        }
        return waitHandle;
    }

    private boolean tryInstallWaitHandle(ManualResetEvent[] ref) {
        ref[0] = new ManualResetEvent(false);
        try {
            if (waitHandleRef.compareAndSet(null, ref[0])) {
                // Completion may have happened before this handle existed, when complete found no
                // handle to set; setting it here keeps later waiters from blocking forever.
                if (isSignaled()) {
                    ref[0].set();
                }
                return true;
            }
            ref[0].close();
            ref[0] = waitHandleRef.get();
            return false;
        } catch (RuntimeException e) {
            waitHandleRef.set(null);
            if (ref[0] != null) {
                ref[0].close();
            }
            throw e;
        }
    }

    @Override
    public final boolean getCompletedSynchronously() {
        // True only when the flags hold exactly zero, and in that case the flags are reset to
        // Integer.MIN_VALUE.
        return completionFlags.compareAndSet(0, Integer.MIN_VALUE);
    }

    @Override
    public final boolean isCompleted() {
        if (completionFlags.get() == 0) {
            completionFlags.compareAndSet(0, Integer.MIN_VALUE);
        }
        return (completionFlags.get() & 0x7fffffff) != 0;
    }

    final boolean isSignaled() {
        return (completionFlags.get() & 0x7fffffff) != 0;
    }

    final Object getResultValue() {
        return result == Singleton.instance ? null : result;
    }

    final void setResultValue(Object value) {
        result = value;
    }

    protected final void complete(Object result, CallbackThreadControl callbackThreadControl) {
        if (result == Singleton.instance) {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        // The pre-check skips finished results cheaply, and the increment decides a single winner:
        // from MIN_VALUE the first caller sees low bits 1 and proceeds, while a racing second
        // caller sees 2 and does nothing.
        if ((completionFlags.get() & 0x7fffffff) == 0 && ((completionFlags.incrementAndGet() & 0x7fffffff) == 1)) {
            // A value already stored through setResultValue is kept, not overwritten.
            if (this.result == Singleton.instance) {
                this.result = result;
            }
            ManualResetEvent waitHandle = waitHandleRef.get();
            if (waitHandle != null) {
                try {
                    // Wakes threads blocked in waitAndGetResult; if a waiter has already closed
                    // the handle, the resulting ObjectDisposedException2 is ignored.
                    waitHandle.set();
                } catch (ObjectDisposedException2 ex) {

                }
            }
            invokeCallback(callbackThreadControl);
        }
    }

    final void setResult(Object result) {
        complete(result, CallbackThreadControl.DEFAULT);
    }

    final void completeEmpty() {
        complete(null, CallbackThreadControl.DEFAULT);
    }

    protected void invokeCallback(CallbackThreadControl callbackThreadControl) {
        boolean completeOnCallbackDispatchThread = true;
        CallDepthState callDepth = getThreadState();
        try {
            ++callDepth.depth;
            if (callback != null) {
                {
                    // Deep nesting of callbacks is moved to the thread pool
                    if (callDepth.depth >= 50) {
                        // At depth 50 or more the callback is queued instead of called, which
                        // bounds stack growth; exceptions it throws on the pool thread are
                        // swallowed.
                        ThreadPool.queueWorkItem(new WorkItemCallback() {
                            @Override
                            public void invoke(Object userState) {
                                try {
                                    invokeCallbackAsync(userState);
                                } catch (RuntimeException e) {

                                }
                            }
                        });
                        // onCompleted then runs after the queued callback, in invokeCallbackAsync,
                        // instead of here.
                        completeOnCallbackDispatchThread = false;
                    } else {
                        callback.invoke(this);
                    }
                }

            }
        } finally {
            --callDepth.depth;
            if (completeOnCallbackDispatchThread) {
                onCompleted();
            }
        }
    }

    private void invokeCallbackAsync(Object state) {
        try {
            callback.invoke(this);
        } finally {
            onCompleted();
        }
    }

    /**
     * Empty hook for subclasses; it runs once after the callback, or directly when there is no
     * callback.
     */
    protected void onCompleted() {

    }

    final Object getResult() {
        return waitAndGetResult(true);
    }

    private Object waitAndGetResult(boolean throwTaskExceptionIfFaulted) {
        ManualResetEvent ourWaitHandle = null;
        boolean installed = false;
        // With true the isCompleted test is used, with false the plain isSignaled test; a handle
        // is fetched or installed only while not yet completed.
        if (throwTaskExceptionIfFaulted ? !isCompleted() : !isSignaled()) {
            ourWaitHandle = waitHandleRef.get();
            if (ourWaitHandle == null) {
                ManualResetEvent[] ref = {ourWaitHandle};
                installed = tryInstallWaitHandle(ref);
                ourWaitHandle = ref[0];
            }
        }
        if (ourWaitHandle != null) {
            try {
                ourWaitHandle.waitOne(Timeout.INFINITE, false);
            } catch (ObjectDisposedException2 ex) {

            } finally {
                // A handle this call installed is removed and closed after the wait, unless
                // getAsyncWaitHandle has handed it to a caller in the meantime.
                if (installed && !completedSynchronously) {
                    ManualResetEvent theirWaitHandle = waitHandleRef.get();
                    waitHandleRef.set(null);
                    if (!completedSynchronously) {
                        theirWaitHandle.close();
                    }
                }
            }
        }
        // complete increments the flags before it stores the result, so a caller that sees
        // completion can arrive in that gap; it polls every 10 ms until the sentinel is replaced.
        while (result == Singleton.instance) {
            ThreadHelper.sleep(10);
        }
        return result;
    }
}
