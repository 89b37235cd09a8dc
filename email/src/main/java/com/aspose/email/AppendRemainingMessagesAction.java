/*
 * Appends the final partial batch to the folder held in P2[0], read at run time so a freshly
 * created folder is seen. On an ImapException carrying AppendMessagesResult details, the succeeded
 * messages are removed from the shared list before the exception is rethrown, so a retry by the
 * caller resends only the ones still pending.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class AppendRemainingMessagesAction implements Runnable
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	AppendRemainingMessagesAction(ImapRestoreOperation that, CompletableImapOperation p1, ImapFolderInfo[] p2, List p3)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
		this.P3 = p3;
	}

	//endregion 

	//region Closure class instance fields
	private CompletableImapOperation P1;
	private ImapFolderInfo[] P2;
	private List P3;
	//endregion

	//region Methods
	@Override
	public void run()
	{
		try
		{new ImapAppendTask(this.P1, this.P2[0].getName(), this.P3, 1).execute();}
		catch (ImapException e)
		{
			AppendMessagesResult details = TypeCast.tryCast(e.getErrorDetails(), AppendMessagesResult.class);
			if (details != null)
			{
				Iterator iterator = details.succeeded.entrySet().iterator();
				while (iterator.hasNext())
				{
					java.util.Map.Entry succ = (java.util.Map.Entry) iterator.next();
					MailMessage msg = (MailMessage) succ.getKey();
					this.P3.removeItem(msg);
				}
			}
			throw e;
		}
	}

	//endregion 

}
