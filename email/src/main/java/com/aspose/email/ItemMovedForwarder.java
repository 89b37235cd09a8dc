/*
 * Fans one ItemMoved event out to every handler in the owner event's invocation list, in list
 * order, with the same sender and arguments. An exception from one handler stops the rest.
 */
package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler
{
			final com.aspose.email.system.Event<ItemMovedEventHandler> owner;
		
					ItemMovedForwarder(com.aspose.email.system.Event<ItemMovedEventHandler> owner)
					{
		            super();
			this.owner = owner;
				}

					@Override
					public void invoke(Object sender, com.aspose.email.ItemMovedEventArgs e)
			{
			for (Object item : owner.invocationList) {
ItemMovedEventHandler from = (ItemMovedEventHandler) item;
			from.invoke(sender, e);
		}
}
}
