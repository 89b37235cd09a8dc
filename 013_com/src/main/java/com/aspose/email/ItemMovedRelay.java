package com.aspose.email;

class ItemMovedRelay extends ItemMovedEventHandler {
	final FolderInfo$2 owner;

	ItemMovedRelay(final FolderInfo$2 owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs e) {
		for (ItemMovedEventHandler h : owner.invocationList)
			(h).invoke(sender, e);
	}
}
