package com.aspose.email;

class MessageAddedForwarder extends MessageAddedEventHandler
{
			final FolderInfo$1 owner;
		
					MessageAddedForwarder(FolderInfo$1 owner)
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
