/*
 * Forwards each message-added event to every handler in the owner's invocation list, in list
 * order, with the same sender and arguments.
 */
package com.aspose.email;

class MessageAddedRelay extends MessageAddedEventHandler {
	final FolderMessageAddedEvent owner;

	MessageAddedRelay(final FolderMessageAddedEvent owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, MessageAddedEventArgs e) {
		for (MessageAddedEventHandler h : owner.invocationList)
			(h).invoke(sender, e);
	}
}
