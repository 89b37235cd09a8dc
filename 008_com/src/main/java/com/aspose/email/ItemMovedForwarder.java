package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler
{
			final FolderInfo$2 owner;
		
					ItemMovedForwarder(FolderInfo$2 owner)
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
