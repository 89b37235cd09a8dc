package com.aspose.email.internal.delegates;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

/**
 * One asynchronous call of a delegate, and its state while it runs: {@link AsyncInvoker#beginInvoke} runs it on a
 * pool thread, then calls the callback with it; {@link AsyncInvoker#endInvoke} waits for it and throws what
 * the call threw.
 * <p>
 * Subclasses write the call itself under one of the names {@link #run()}, {@link #execute()},
 * {@link #invoke()}, {@link #_Invoke()}, {@link #invokeTarget()} or {@link #invokeDelegate()}; the call starts at
 * {@link #run()}, and each of them passes on to the next.
 */
public abstract class DelegateInvocation implements IAsyncResult
{
    private final Delegate delegate;
    private final AsyncCallback callback;
    private final Object asyncState;
    private final ManualResetEvent completedEvent = new ManualResetEvent(false);
    private volatile boolean completed;
    private volatile RuntimeException failure;
    private volatile Error fatal;

    /**
     * @param delegate the delegate that is called
     * @param callback called with this object when the call has completed, or null
     * @param asyncState the object that {@link #getAsyncState()} gives back
     */
    protected DelegateInvocation(Delegate delegate, AsyncCallback callback, Object asyncState)
    {
        this.delegate = delegate;
        this.callback = callback;
        this.asyncState = asyncState;
    }

    public void run()
    {
        execute();
    }

    public void execute()
    {
        invoke();
    }

    public void invoke()
    {
        _Invoke();
    }

    public void _Invoke()
    {
        invokeTarget();
    }

    public void invokeTarget()
    {
        invokeDelegate();
    }

    public void invokeDelegate()
    {
        invokeCallback();
    }

    public void invokeCallback()
    {
        invokeHandler();
    }

    public void invokeHandler()
    {
        dispatch();
    }

    public void dispatch()
    {
        throw new UnsupportedOperationException("the invocation defines no call");
    }

    /**
     * The delegate that is called.
     */
    public final Delegate getDelegate()
    {
        return delegate;
    }

    /**
     * Makes the call, records what it threw, marks it completed and calls the callback.
     */
    final void perform()
    {
        try
        {
            run();
        }
        catch (RuntimeException e)
        {
            failure = e;
        }
        catch (Error e)
        {
            fatal = e;
        }
        completed = true;
        completedEvent.set();
        if (callback != null)
        {
            callback.invoke(this);
        }
    }

    /**
     * Waits until the call has completed and throws what it threw.
     */
    final void waitForEnd()
    {
        completedEvent.waitOne();
        if (fatal != null)
        {
            throw fatal;
        }
        if (failure != null)
        {
            throw failure;
        }
    }

    @Override
    public Object getAsyncState()
    {
        return asyncState;
    }

    @Override
    public WaitHandle getAsyncWaitHandle()
    {
        return completedEvent;
    }

    @Override
    public boolean getCompletedSynchronously()
    {
        return false;
    }

    @Override
    public boolean isCompleted()
    {
        return completed;
    }
}
