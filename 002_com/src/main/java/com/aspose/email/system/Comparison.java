package com.aspose.email.system;

import com.aspose.email.internal.conversion.Converter2;

/**
 * <p>
 * Represents the method that compares two objects of the same type.
 * </p>
 * <p>
 * Unlike regular <code> Comparator</code>, <code> Comparison
 * </code> provides asynchronous call capability.
 * </p>
 *
 * @param <T> The type of the objects to compare.
 */
public abstract class Comparison<T> extends MulticastDelegate {

	public abstract int invoke(T x, T y);
	
	/**
	 * Represents the method that compares two objects of the same type asynchronously.
	 * @param x The first object to compare.
	 * @param y The second object to compare.
	 * @param callback An optional action that will be invoked when the call completes.
	 * @return State of the asynchronous call.
	 */
	public final IAsyncResult beginInvoke(T x, T y, final AsyncCallback callback, final Object asyncState) {
		return com.aspose.email.internal.async.AsyncInvoker.startAsync(new com.aspose.email.internal.async.AsyncCall(this, this, x, y) {
		    @Override
            public void invoke() {
		        Comparison.this.invoke((T)this.getLocalState()[0], (T)this.getLocalState()[1]);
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

	public final int endInvoke(IAsyncResult ar) {
		com.aspose.email.internal.async.AsyncInvoker.finishAsync(this, ar);
		return Converter2.convert(peekResult(), int.class);
	}

}
