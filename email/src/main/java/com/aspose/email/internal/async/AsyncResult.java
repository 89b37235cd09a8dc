/*
 * Records the completion of an asynchronous call and reports it through the completed flag, a
 * ManualResetEvent created only when it is first requested, and the callback taken from
 * AsyncCallInfo. complete and ensureWaitHandle both lock this object. A handle created before
 * completion is set by complete, and one created afterwards starts signalled. The callback runs
 * outside the lock, after the flag is set.
 */
package com.aspose.email.internal.async;

import com.aspose.email.internal.delegates.AsyncCallInfo;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

public class AsyncResult implements IAsyncResult{

	private AsyncCallback callback;
	private Object asyncState;
	private Object context;
	private ManualResetEvent waitHandle;
	private boolean completed;
	
	public AsyncResult(AsyncCallInfo parameters){
		this.callback = parameters.getCallback();
		this.asyncState = parameters.getState();
		this.context = parameters.getContext();
	}

	/**
	 * Lazily creates the wait handle in the current completion state.
	 */
	private void ensureWaitHandle(){
		synchronized(this){
			if(this.waitHandle == null)
				this.waitHandle = new ManualResetEvent(this.completed);
		}
	}
	
	public void complete(){
		synchronized(this){
			this.completed = true;
			if(this.waitHandle != null)
				this.waitHandle.set();
		}
		if(this.callback != null)
			this.callback.invoke(this);
	}
	
	@Override
	public Object getAsyncState(){
		return this.asyncState;
	}

	@Override
	public WaitHandle getAsyncWaitHandle(){
		this.ensureWaitHandle();
		return this.waitHandle;
	}
	
	@Override
	public boolean getCompletedSynchronously(){
		// Always false, because completion is only ever reported through complete.
		return false;
	}
	
	@Override
	public boolean isCompleted(){
		return this.completed;
	}

	
}
