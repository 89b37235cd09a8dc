package com.aspose.email;

class MessageAddedRelay extends MessageAddedEventHandler {
	final FolderInfo$1 owner;

	MessageAddedRelay(final FolderInfo$1 owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, MessageAddedEventArgs e) {
		for (MessageAddedEventHandler h : owner.invocationList)
			(h).invoke(sender, e);
	}
}
