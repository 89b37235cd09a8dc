/*
 * Runs a result task for the operation and the given resource number; once the base class has
 * loaded its result, loadResult also completes the owning operation.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;

class ResourceHandle extends Pop3ResultTask
{
	public ResourceHandle(CompletableImapOperation handler, int resource)
	{
		// The resource number is turned into text here and handed to the base task together with
		// the decoded first argument.
		super(zbfb.a(new byte[]{}), handler, GenderHelper.intToString(resource));
	}

	@Override
	public void loadResult()
	{
		super.loadResult();
		// Completion comes after super.loadResult so that the operation is marked done only once
		// the result has been taken.
		getOperation().complete();
	}
}
