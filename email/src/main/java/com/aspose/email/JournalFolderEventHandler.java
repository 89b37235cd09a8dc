/*
 * Relays a journal folder notification to each handler in the owning event's invocationList, in
 * list order, with the same sender and args.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.ArrayList;

class JournalFolderEventHandler extends EventHandler
{
	final JournalFolderEvent owner;
	JournalFolderEventHandler(JournalFolderEvent owner)
	{
		this.owner = owner;
	}

	public void dispatch(Object sender, ServerNotificationEventArgs args)
	{
		for (EventHandler h : (ArrayList<EventHandler>) this.owner.invocationList)
		{
			h.invoke(sender, args);
		}
	}

	@Override
	public void invoke(Object sender,EventArgs e)  {dispatch(sender,(ServerNotificationEventArgs)e);}
}
