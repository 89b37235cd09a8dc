/*
 * Holds the arguments of one deferred validate call. When executed, it runs the validate delegate
 * with them and then hands the results array back as a by-reference output parameter.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class ValidateAsyncResult extends DelegateInvocation
{

	final String address;
	final int count;
	final ValidationResult[] results;

	 ValidateAsyncResult (EmailValidator.ValidateDelegate owner, Delegate method, AsyncCallback callback, Object state, String address, int count, ValidationResult[] results)
	{
		super (method, callback, state);
		this.owner = owner;
		this.address = address;
		this.count = count;
		this.results = results;
	}

	@Override
	public void execute ()
	{
		// This runs before the push so that the array pushed out reflects whatever the call wrote
		// into it.
		owner.invoke(address, count, results);
		owner.pushOutRefParams(new Object[]{results});
	}

	final EmailValidator.ValidateDelegate owner;

}
