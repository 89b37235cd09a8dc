/*
 * Base whose canCancel and cancel both throw NotImplementedException unless a subclass overrides
 * them.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.NotImplementedException;

abstract class AbstractCancelableOperation
{
	public boolean canCancel()
	{
		throw new NotImplementedException();
	}
	
	public void cancel()
	{
		throw new NotImplementedException();
	}
}
