/*
 * Collects POP3 message information for a set of messages, filling in each entry's unique id and
 * the message returned by a TOP command. The constructors seed the collection from sequence
 * numbers or from existing info objects and ignore null input. start publishes an empty collection
 * at once. Otherwise it may run a UIDL command, copies unique ids from the session connection and
 * sends one TOP command per message before processing any reply. It then stores each returned
 * message and publishes the collection.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class Pop3MessageInfoListCommand extends Pop3Task {
	/**
	 * Passed as the second argument of every TOP command built in start, so all messages are
	 * requested with the same value.
	 */
	private final int level = 1;
	private Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();

	public Pop3MessageInfoListCommand(IConnection connection, Iterable<Integer> messageIds,
			boolean csrfProtectionEnabled) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		if (messageIds != null) {
			for (int messageId : messageIds) {
				messages.addItem(new Pop3MessageInfo(messageId, null));
			}
		}
	}

	public Pop3MessageInfoListCommand(EmailClient client, Iterable<Integer> messageIds, boolean csrfProtectionEnabled) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		if (messageIds != null) {
			for (int messageId : messageIds) {
				messages.addItem(new Pop3MessageInfo(messageId, null));
			}
		}
	}

	public Pop3MessageInfoListCommand(IConnection connection, Iterable<Pop3MessageInfo> messages, int anything1) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		if (messages != null) {
			for (Pop3MessageInfo message : messages) {
				this.messages.addItem(message);
			}
		}
	}

	public Pop3MessageInfoListCommand(EmailClient client, Iterable<Pop3MessageInfo> messages, int anything2) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		if (messages != null) {
			for (Pop3MessageInfo message : messages) {
				this.messages.addItem(message);
			}
		}
	}

	@Override
	void start() {
		// With nothing to query, no command is sent and the empty collection is published as is.
		if (messages.size() == 0) {
			this.publish(messages);
			return;
		}

		Pop3Session session = this.getSession();

		// unique ids are fetched once if the session does not know them yet
		if (session.getConnection() == null)
			(new Pop3UidlCommand(this)).execute();

		if (session.getConnection() != null) {
			for (Pop3MessageInfo message : messages) {
				message.setUniqueId(session.getConnection().getUniqueIdFor(message.getSequenceNumber()));
			}
		}

		// Keys are positions in the collection, not sequence numbers, so each processed reply is
		// written back into the entry it was sent for.
		Dictionary<Integer, TopCommand> commands = new Dictionary<Integer, TopCommand>();
		for (int messageId = 0; messageId < messages.size(); messageId++) {
			TopCommand command = new TopCommand(this, messages.get_Item(messageId).getSequenceNumber(), level);
			commands.addItem(messageId, (TopCommand) command.send(null, null));
		}

		for (KeyValuePair<Integer, TopCommand> entry : commands) {
			final TopCommand command = entry.getValue();
			command.process();
			messages.get_Item(entry.getKey()).setMessage(command.getMessage());
		}

		this.publish(messages);
	}
}
