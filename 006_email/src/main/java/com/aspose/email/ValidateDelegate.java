/*
 * Lets a validation call run asynchronously: beginInvoke packs the email, level and result array
 * into a ValidateAsyncResult and starts it, and endInvoke finishes that call. It then copies the
 * outcome into the caller's array, so it needs the IAsyncResult that beginInvoke returned.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegates;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

abstract class ValidateDelegate extends MulticastDelegate
{
	public abstract void invoke(String email, int validationLevel,
	ValidationResult[] result);
	
	public final IAsyncResult beginInvoke(String email, int validationLevel,
	ValidationResult[] result, AsyncCallback asyncCallback, Object state)
	{
		return AsyncDelegates.beginInvoke(new ValidateAsyncResult(this, this,
		asyncCallback, state, email, validationLevel, result));
	}
	
	public final void endInvoke(ValidationResult[] result, IAsyncResult
	asyncResult)
	{
		AsyncDelegates.endInvoke(this, asyncResult);
		// Out/ref parameter 0 is cast to a ValidationResult array, and its first element is copied
		// into the caller's array.
		result[0] = ((ValidationResult[]) peekOutRefParam(0))[0];
	}
}
