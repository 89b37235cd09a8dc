package com.aspose.email.system;

/**
 * <p>
 * Represents a method that converts an object from one
 * type to another type.
 * </p>
 *
 * @param <TInput> The type of the object to convert.
 * @param <TOutput> The type that the input object is converted to.
 */
public abstract class Converter<TInput, TOutput> extends MulticastDelegate {

	public abstract TOutput invoke(TInput input);

	/**
	 * Represents a method that converts an object from one
     * type to another type asynchronously.
	 * @param input The object to convert.
	 * @param callback An optional action that will be invoked when the call completes.
	 * @return State of asynchronous call. Result of conversion after endInvoke call.
	 */
	public final IAsyncResult beginInvoke(final TInput input, final AsyncCallback callback, Object asyncState) {
		return com.aspose.email.internal.async.AsyncInvoker.startAsync(new com.aspose.email.internal.async.AsyncCall(this, this, input) {
            @Override
            public void invoke() {
                Converter.this.invoke((TInput)this.getLocalState()[0]);		        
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

	@SuppressWarnings("unchecked")
    public final TOutput endInvoke(IAsyncResult ar) {
		com.aspose.email.internal.async.AsyncInvoker.finishAsync(this, ar);
		return (TOutput)peekResult();
	}

}
