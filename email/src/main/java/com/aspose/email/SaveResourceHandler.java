package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that will invoke an operation that saves some resource on a base of passed file name  and returns path where it is saved.
 * 
 */
@Deprecated
public abstract class SaveResourceHandler extends MulticastDelegate
{
	/**
	 * Represents the method that will invoke an operation that saves some resource on a base of passed file name  and returns path where it is saved.
	 * 
	 * @param resource Resource to save.
	 * @param pathToResource Name of the file to save
	 */
	public abstract void invoke(AttachmentBase resource, String[] pathToResource);

	public final IAsyncResult beginInvoke(AttachmentBase attachment, String[] pathToResource, AsyncCallback callback, Object state)
	{
		return com.aspose.email.internal.async.AsyncInvoker.begin(new com.aspose.email.internal.async.AsyncWork(this, callback, state)
		{
			@Override
			public void execute()
			{
				SaveResourceHandler.this.invoke(attachment, pathToResource);
				SaveResourceHandler.this.pushOutRefParams(new Object[]{pathToResource});
			}

		});
	}

	public final void endInvoke(String[] pathToResource, IAsyncResult result)
	{
		com.aspose.email.internal.async.AsyncInvoker.end(this, result);
		pathToResource[0] = ((String[]) peekOutRefParam(0))[0];
	}
}
