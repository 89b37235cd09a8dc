/*
 * A POP3 task that retrieves one message, chosen by number or by unique id, or every message in
 * the mailbox. When a unique id is set, start first resolves it to a message number through a UID
 * lookup. With no number, start reads the message count and issues one retrieve per message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.List;

class Pop3RetrieveMessages extends Pop3Task {

	/**
	 * -1 means no message number was given, and start then fetches every message.
	 */
	private int messageNumber = -1;

	private String uniqueId;

	public Pop3RetrieveMessages(IConnection connection) {
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
	}

	public Pop3RetrieveMessages(EmailClient parent) {
		super(ResourceStringDecoder.decode(new byte[]{}), parent);
	}

	public Pop3RetrieveMessages(IConnection connection, int messageNumber) {
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		this.messageNumber = messageNumber;
	}

	public Pop3RetrieveMessages(EmailClient parent, int messageNumber) {
		super(ResourceStringDecoder.decode(new byte[]{}), parent);
		this.messageNumber = messageNumber;
	}

	public Pop3RetrieveMessages(IConnection connection, String uniqueId) {
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		this.uniqueId = uniqueId;
	}

	public Pop3RetrieveMessages(EmailClient parent, String uniqueId) {
		super(ResourceStringDecoder.decode(new byte[]{}), parent);
		this.uniqueId = uniqueId;
	}

	@Override
	void start() {
		// A null or blank unique id skips the lookup, so a number set through a constructor is
		// used as is. An id containing whitespace is rejected before any lookup command is sent.
		String uid = this.uniqueId == null ? "" : this.uniqueId;
		if (!"".equals(StringHelper.trim(uid))) {
			if (StringHelper.containsWhiteSpace(uniqueId))
				throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

			Pop3UidLookupCommand uidLookupCommand = new Pop3UidLookupCommand(this, uniqueId);
			uidLookupCommand.execute();
			messageNumber = TypeConverter.convert(uidLookupCommand.getResult(), int.class);
			// check if messageNumber is valid
			if (messageNumber < 0)
				throw new AsposeArgumentException("Wrong unique identifier");
		}

		if (this.messageNumber != -1) {
			Pop3RetrieveMessage retrieve = new Pop3RetrieveMessage(this, messageNumber);
			retrieve.execute();
		} else {
			{
				Pop3MailboxInfoCommand mailboxInfo = new Pop3MailboxInfoCommand(this, false);
				mailboxInfo.execute();
				int messageCount = ((Pop3MailboxInfo) mailboxInfo.getResult()).getMessageCount();
				// Queue up the fetches
				List<Pop3RetrieveMessage> aResults = new List<Pop3RetrieveMessage>();
				// Message numbers run from 1 to messageCount, e.g. 3 messages give retrieves 1, 2
				// and 3. Every retrieve is begun before the second loop ends them, and they are
				// ended in the same order.
				for (int i = 1; i < messageCount + 1; i++) {
					Pop3RetrieveMessage p = new Pop3RetrieveMessage(this, i);
					p.beginExecute(null, null);
					aResults.addItem(p);
				}

				for (Pop3RetrieveMessage asyncResult : aResults) {
					asyncResult.endExecute();
				}
			}

		}
	}
}
