/*
 * Owns the cancellation state behind one CancellationToken, which it creates with a reference back
 * to itself. The requested flag, the canceled flag, the wait handle and the callback each have
 * their own lock object, so access to one never waits on another. cancel sets the requested flag
 * and then invokes the registered callback. dispose cancels first and then marks the source
 * disposed.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class CancellationTokenSource implements IDisposable  
{
    private final CancellationToken token;
    
    private final Object cancelRequestedLock = new Object();
    private boolean cancelRequested;
    
    private final Object canceledLock = new Object();
    private boolean canceled;
    
    private boolean disposed;
    
    private final Object waitHandleLock = new Object();
    private WaitHandle waitHandle;
    
    private final Object callbackLock = new Object();
    private CancellationCallback callback;
    
    public CancellationTokenSource()
    {
        token = new CancellationToken(this);
    }
    
    void setCallback(CancellationCallback callback)
    {
        synchronized (callbackLock)
        {
            this.callback = callback;
        }
    }
    
    /**
     * Holds callbackLock while the callback runs, so a setCallback call from another thread waits
     * until the callback returns.
     */
    private void invokeCallback()
    {
        synchronized (callbackLock)
        {
            if (callback != null)
            {
                callback.invoke();
            }
        }
    }
    
    public final boolean isCancelRequested()
    {
        synchronized (cancelRequestedLock)
        {
            return this.cancelRequested;
        }
    }
    
    public final void setCancelRequested(boolean isCancelRequested)
    {
        synchronized (cancelRequestedLock)
        {
            this.cancelRequested = isCancelRequested;
        }            
    }
    
    public final boolean isCanceled()
    {
        synchronized (canceledLock)
        {
            return this.canceled;
        }
    }
    
    final void setCanceled(boolean isCanceled)
    {
        synchronized (canceledLock)
        {
            this.canceled = isCanceled;
        }
    }
    
    final void setWaitHandle(WaitHandle waitHandle)
    {
        synchronized (waitHandleLock)
        {
            this.waitHandle = waitHandle;
        }            
    }

    public final CancellationToken getToken()
    {
        return token;
    }

    /**
     * If cancellation was already requested, a later call returns without invoking the callback
     * again.
     */
    public final void cancel()
    {
        if (isCancelRequested())
        {
            return;
        }
        setCancelRequested(true);
        invokeCallback();
    }
    
    final boolean isDisposed()
    {
        return disposed;
    }
    
    /**
     * Because cancel runs first, disposing invokes the callback unless cancellation was already
     * requested. After this, token.registerCallback throws.
     */
    @Override
    public final void dispose()
    {
        cancel();
        disposed = true;        
    }
}
