/*
 * Fans one MessageAdded event out to every handler in the owner event's invocation list, in list
 * order, with the same sender and arguments. An exception from one handler stops the rest.
 */
package com.aspose.email;

class MessageAddedForwarder extends MessageAddedEventHandler
{
			final com.aspose.email.system.Event<MessageAddedEventHandler> owner;
		
					MessageAddedForwarder(com.aspose.email.system.Event<MessageAddedEventHandler> owner)
					{
		            super();
			this.owner = owner;
				}

					@Override
					public void invoke(Object sender, com.aspose.email.MessageAddedEventArgs e)
			{
			for (Object item : owner.invocationList) {
MessageAddedEventHandler from = (MessageAddedEventHandler) item;
			from.invoke(sender, e);
		}
}
}
