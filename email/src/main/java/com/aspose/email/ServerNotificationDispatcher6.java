/*
 * Calls each handler in the owner's invocationList, in order, for a deleted-items folder
 * notification. invoke casts the args to ServerNotificationEventArgs, so other types throw.
 */
package com.aspose.email;

class ServerNotificationDispatcher6 extends com.aspose.email.system.EventHandler
{
final DeletedItemsFolderServerNotificationsEvent owner;
	 ServerNotificationDispatcher6(DeletedItemsFolderServerNotificationsEvent owner)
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
