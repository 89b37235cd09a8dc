/*
 * Holds the cancellation state for the single token it creates in its constructor. Each flag, the
 * wait handle and the callback has its own lock object, so access to one field never waits on
 * another. cancel sets the flag and runs the registered callback. dispose cancels and then marks
 * the source disposed, after which the token rejects new callbacks.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class CancellationTokenSource implements IDisposable {
    
    private final Object cancelLock = new Object();
    private boolean cancelRequested;
    private final Object completedLock = new Object();
    private boolean completed;

    private boolean disposed;

    private final Object waitHandleLock = new Object();
    private WaitHandle waitHandle;

    private final Object callbackLock = new Object();
    private Callback callback;
        
    private final CancellationToken token;

    public CancellationTokenSource(){ 
      // The token is built here with this as its source, so getToken returns the same token for
      // the life of the source.
      this.token = new CancellationToken(this);
    }
    
    void setCallback(Callback value){
    	synchronized(callbackLock){
            this.callback = value;
    	}
    }

    private void invokeCallback(){
        // The callback runs while callbackLock is held, so a concurrent setCallback waits until it
        // returns.
        synchronized(callbackLock){
            if(callback!=null){
                callback.execute();
            }
        }
    }

    public final boolean isCancelRequested(){
    	synchronized(cancelLock){
            return cancelRequested;
    	}
    }
    
    public final void setCancelRequested(boolean value){
    	synchronized(cancelLock){
    		this.cancelRequested = value;
    	}
    }
    
    public final boolean isCompleted(){
    	synchronized(completedLock){
            return this.completed;
    	}
    }

    final void setCompletedFlag(boolean value){
    	synchronized(completedLock){
            this.completed = value;
    	}
    }
    
    final void setWaitHandle(WaitHandle value){
    	synchronized(waitHandleLock){
            this.waitHandle = value;
    	}
    }


    public final CancellationToken getToken(){
        return this.token;
    }

    public final void cancel(){
        // Once the flag is set, later cancel calls return here and do not run the callback again.
        if(isCancelRequested())
            return;
        
        setCancelRequested(true);
        invokeCallback();
    }

    final boolean isDisposed(){ 
        return this.disposed; 
    }
    
    @Override
    public final void dispose(){ 
        // Cancels first, so the callback also runs when a source is disposed without an explicit
        // cancel.
        cancel();
        this.disposed = true; 
    }

}
