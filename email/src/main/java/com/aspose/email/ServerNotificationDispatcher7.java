/*
 * Dispatches drafts-folder notifications to each handler in the owner's invocationList, in list
 * order. invoke narrows the event args by cast before dispatching.
 */
package com.aspose.email;

class ServerNotificationDispatcher7 extends com.aspose.email.system.EventHandler
{
final DraftsFolderServerNotificationsEvent owner;
 ServerNotificationDispatcher7(DraftsFolderServerNotificationsEvent owner)
	{
		super();
		this.owner = owner;
	}

	public void dispatch (Object sender,ServerNotificationEventArgs e )
	{
		for (Object item : owner.invocationList)
		{
		    com.aspose.email.system.EventHandler handler = (com.aspose.email.system.EventHandler) item;
		    handler.invoke(sender, e);
		}
	}

	@Override
	public void invoke(Object sender, com.aspose.email.system.EventArgs e)
	{
		dispatch(sender, (ServerNotificationEventArgs)e);
	}
}
