/*
 * Delegate for saving an attachment resource, where path is a one-element array used as an out
 * parameter. beginInvoke starts an AttachmentSaveTask through AsyncDelegates. endInvoke finishes
 * it and then copies the first saved out parameter into path[0].
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class SaveResourceHandler extends MulticastDelegate
{
	public abstract void invoke(AttachmentBase attach, String[] path);

	public final IAsyncResult beginInvoke(AttachmentBase attach, String[] path, AsyncCallback callback, Object object)
	{
		return com.aspose.email.internal.delegates.AsyncDelegates.start(new AttachmentSaveTask(this, this, callback, object, attach, path));
	}

	public final void endInvoke(String[] path, IAsyncResult result)
	{
		com.aspose.email.internal.delegates.AsyncDelegates.finish(this, result);
		path[0] = ((String[])peekOutRefParam(0))[0];
	}
}
