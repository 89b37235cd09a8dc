/*
 * Tracks one asynchronous operation: complete stores its result once, signals any wait handle and
 * then runs the callback, while waiters block on a lazily created ManualResetEvent and then poll
 * the result. Threads share three pieces of state: completionState, whose bits outside
 * COMPLETED_FLAG count completions; the volatile result, which holds NotSet until a value arrives;
 * and waitHandleRef, the slot for the single wait handle. A handle can be installed after
 * completion, so installation sets it at once if the operation is already signaled. Callbacks nest
 * on the calling thread up to a per-thread depth and move to the thread pool beyond it.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.runtime.CallbackMode;
import com.aspose.email.internal.runtime.NotSet;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.threading.WaitHandle;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

class AsyncResult implements IAsyncResult {
    private final Object target;
    private final Object asyncState;
    private AsyncCallback callback;

    /**
     * Volatile because awaitResult polls it from other threads; NotSet marks that no value has
     * arrived, so null remains a valid result.
     */
    private volatile Object result;
    /**
     * Starts at Integer.MIN_VALUE; the bits outside COMPLETED_FLAG count calls to complete that
     * passed its first check, so zero in those bits means not completed.
     */
    private AtomicInteger completionState = new AtomicInteger(Integer.MIN_VALUE);
    /**
     * Set by getAsyncWaitHandle so that awaitResult does not close a handle a caller may still
     * hold.
     */
    private boolean waitHandleRequested;

    private AtomicReference waitHandleRef = new AtomicReference();
    private static final int COMPLETED_FLAG = ResponseCodeFormatter.toInt32((2147483648l), 10);
    /**
     * Holds one CallDepth per thread, so nesting depth is counted separately for each thread that
     * runs callbacks.
     */
    private static volatile ThreadLocal threadCallDepth = new ThreadLocal();

    private static CallDepth getCallDepth() {
        CallDepth callDepth = (CallDepth) threadCallDepth.get();
        if (callDepth == null) {
            callDepth = new CallDepth();
            threadCallDepth.set(callDepth);
        }
        return callDepth;
    }

    AsyncResult(Object target, Object asyncState, AsyncCallback callback) {
        this.target = target;
        this.asyncState = asyncState;
        this.callback = callback;
        // The sentinel lets complete tell an unset result from one stored earlier through
        // setResult.
        this.result = NotSet.INSTANCE;
    }

    @Override
    public Object getAsyncState() {
        return this.asyncState;
    }

    @Override
    public WaitHandle getAsyncWaitHandle() {
        // Set before the handle is fetched so that a concurrent awaitResult sees it and leaves the
        // handle open.
        waitHandleRequested = true;
        if (completionState.get() == 0)
            completionState.compareAndSet(0, COMPLETED_FLAG);

        ManualResetEvent waitHandle = (ManualResetEvent) waitHandleRef.get();
        // A losing install returns whatever is in the slot, which can be null if awaitResult
        // cleared it in between, so the loop repeats until a handle is in hand.
        while (waitHandle == null) {
            final ManualResetEvent[] _waitHandle = {waitHandle};
            tryInstallWaitHandle(_waitHandle);
            waitHandle = _waitHandle[0];
        }
        return waitHandle;
    }

    // Installs a new wait handle unless another thread already did; the slot then holds the installed one.
    private boolean tryInstallWaitHandle(final ManualResetEvent[] waitHandle) {
        waitHandle[0] = new ManualResetEvent(false);

        try {
            if (waitHandleRef.compareAndSet(null, waitHandle[0])) {
                // A completion that ran before the install found no handle to set, so without this
                // check waiters on the new handle would block forever.
                if (isSignaled()) waitHandle[0].set();
                return true;
            } else {
                // Another thread won the race: the fresh handle is closed and the slot's handle is
                // handed back instead.
                waitHandle[0].close();
                waitHandle[0] = (ManualResetEvent) waitHandleRef.get();
                return false;
            }
        } catch (RuntimeException ex) {
            // On failure the slot is cleared and the new handle closed so no half-initialized
            // handle stays visible.
            waitHandleRef.set(null);
            if (waitHandle[0] != null)
                waitHandle[0].close();
            throw ex;
        }
    }

    @Override
    public boolean getCompletedSynchronously() {
        // Returns true only for the call that moves the state from exactly zero to COMPLETED_FLAG;
        // later calls see a non-zero state and return false.
        return completionState.compareAndSet(0, COMPLETED_FLAG);
    }

    @Override
    public boolean isCompleted() {
        if (completionState.get() == 0)
            completionState.compareAndSet(0, COMPLETED_FLAG);

        // True once any completion has been counted, whatever the COMPLETED_FLAG bit holds.
        return !((completionState.get() & ~COMPLETED_FLAG) == 0);
    }

    /**
     * Same test as isCompleted without the zero-to-flag step, so it never changes state.
     */
    boolean isSignaled() {
        return !((completionState.get() & ~COMPLETED_FLAG) == 0);
    }

    Object getResult() {
        // Callers get null both before completion and when the result itself was null.
        if (this.result == NotSet.INSTANCE)
            return null;

        return this.result;
    }

    void setResult(Object value) {
        this.result = value;
    }

    protected void complete(Object value, CallbackMode throwPolicy) {
        // NotSet is rejected because storing it would leave result looking unset, and awaitResult
        // would keep polling.
        if (value == NotSet.INSTANCE)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{80, -99, 87, 14, -89, 88}));

        // Only the first caller that raises the counter from zero performs the completion.
        boolean performCompletion = (completionState.get() & ~COMPLETED_FLAG) == 0 && (completionState.incrementAndGet() & ~COMPLETED_FLAG) == 1;
        // Two threads that both pass the first check increment to 1 and 2, and only the one seeing
        // 1 proceeds; a call after completion fails the first check and does not increment.
        if (performCompletion) {
            // A value stored earlier through setResult wins over the one passed here.
            if (result == NotSet.INSTANCE)
                result = value;

            ManualResetEvent waitHandle;
            if ((waitHandle = (ManualResetEvent) waitHandleRef.get()) != null) {
                try {
                    // awaitResult's cleanup may already have closed this handle; the
                    // ObjectDisposedException is ignored since no one waits on a closed handle.
                    waitHandle.set();
                } catch (ObjectDisposedException e) {
                }
            }

            // Runs after the result is stored and the handle set, so both the callback and woken
            // waiters find the result.
            invokeCallback(throwPolicy);
        }
    }

    void completeWith(Object value) {
        complete(value, CallbackMode.DEFAULT);
    }

    void completeWithoutResult() {
        // Stores null, which getResult returns just as it does for an unset result.
        complete(null, CallbackMode.DEFAULT);
    }

    protected void invokeCallback(CallbackMode throwPolicy) {
        boolean offloaded = false;
        // depth rises before the callback and falls in finally, so it counts callbacks currently
        // on this thread's stack even if one throws.
        CallDepth callDepth = getCallDepth();
        try {
            callDepth.depth++;
            if (callback != null) {
                // Deeply nested callbacks are moved to the thread pool to bound stack depth.
                if (callDepth.depth >= 50) {
                    // With a callback that completes another AsyncResult whose callback does the
                    // same, 49 levels run inline and the 50th is queued.
                    ThreadPool.queueUserWorkItem(new InvokeCallbackTask(this));

                    offloaded = true;
                    return;
                }

                callback.invoke(this);
            }
        } finally {
            callDepth.depth--;
            // When the callback was queued, onCompleted is not run on this thread; with no
            // callback it still runs once.
            if (!offloaded) {
                onCompleted();
            }
        }
    }

    /**
     * Runs the callback and then onCompleted even if the callback throws; callback is invoked
     * without a null check, so it must be set.
     */
    void finishCallback(Object data) {
        try {
            callback.invoke(this);
        } finally {
            onCompleted();
        }
    }

    /**
     * Empty hook run after the callback; subclasses override it to act on completion.
     */
    protected void onCompleted() {
    }

    Object waitForResult() {
        return awaitResult(true);
    }

    private Object awaitResult(boolean blocking) {
        ManualResetEvent waitHandle = null;
        boolean handleInstalled = false;
        boolean signaled;

        // The blocking path uses isCompleted, which may also move the state from zero to
        // COMPLETED_FLAG; the other path only reads state.
        if (!(signaled = (blocking ? isCompleted() : isSignaled()))) {
            waitHandle = (ManualResetEvent) waitHandleRef.get();
            // An existing handle is used as is, so handleInstalled stays false and this call never
            // closes it.
            if (waitHandle == null) {
                final ManualResetEvent[] _waitHandle = {waitHandle};
                handleInstalled = tryInstallWaitHandle(_waitHandle);
                waitHandle = _waitHandle[0];
            }
        }

        if (waitHandle != null) {
            try {
                // A disposed handle ends the wait; the polling loop below still waits for the
                // result.
                waitHandle.waitOne(Timeout.INFINITE, false);
            } catch (ObjectDisposedException ex) {
            } finally {
                // A handle created only for this wait is released unless a caller asked for it meanwhile.
                if (handleInstalled && !waitHandleRequested) {
                    ManualResetEvent currentHandle = (ManualResetEvent) waitHandleRef.get();
                    waitHandleRef.set(null);

                    // Checked again after clearing the slot because getAsyncWaitHandle may have
                    // run between the two checks and returned this handle.
                    if (!waitHandleRequested) {
                        currentHandle.close();
                    }
                }
            }
        }

        // The completion counter rises before result is assigned, so a waiter can see the
        // operation signaled while result is still NotSet; polling every 10 milliseconds covers
        // that gap.
        while (result == NotSet.INSTANCE) {
            ThreadUtil.sleep(10);
        }
        return result;
    }
}
