package com.aspose.email.system;

public abstract class AsyncCallback extends MulticastDelegate {

    public abstract void invoke(IAsyncResult ar);

    
	public final IAsyncResult beginInvoke(final IAsyncResult ar, final AsyncCallback callback, final Object asyncState) {
		return com.aspose.email.internal.async.AsyncInvoker.startAsync(new com.aspose.email.internal.async.AsyncCall(this, this) {
		    @Override
            public void invoke() {
		        AsyncCallback.this.invoke(ar);
		    }
		    
            @Override
            protected void notifyCaller(IAsyncResult result) {
                if (callback != null) {
                    callback.invoke(result);
                }
            }
		            
            @Override
            public Object getAsyncState() {
                return asyncState;
            }
        });
	}
	

	public final void endInvoke(IAsyncResult ar) {
		com.aspose.email.internal.async.AsyncInvoker.finishAsync(this, ar);
	}

}
