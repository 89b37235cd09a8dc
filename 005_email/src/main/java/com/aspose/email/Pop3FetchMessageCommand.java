/*
 * Retrieves one message by number or by uid. A non-blank uid is first resolved to a number with
 * Pop3MessageNumberRequest. Pop3RetrieveCommand then writes the message into a memory stream,
 * which is rewound and loaded as a MailMessage to become the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.MemoryStream;

class Pop3FetchMessageCommand extends AsyncCommand {
	private int messageNumber;
	private String messageId;

	public Pop3FetchMessageCommand(IConnection connection, int messageNumber) {
		super(StringDecoder.decode(new byte[] {}), connection);
		this.messageNumber = messageNumber;
	}

	public Pop3FetchMessageCommand(EmailClient client, int messageNumber) {
		super(StringDecoder.decode(new byte[] {}), client);
		this.messageNumber = messageNumber;
	}

	public Pop3FetchMessageCommand(IConnection connection, String uid) {
		super(StringDecoder.decode(new byte[] {}), connection);
		messageId = uid;
	}

	public Pop3FetchMessageCommand(EmailClient client, String uid) {
		super(StringDecoder.decode(new byte[] {}), client);
		messageId = uid;
	}

	@Override
	void run() {
		// A null uid counts as empty. A blank uid such as "  " skips the lookup and uses the
		// stored messageNumber, which is 0 when a uid constructor was used.
		String uid = messageId == null ? "" : messageId;
		if (!"".equals(StringHelper.trim(uid))) {
			Pop3MessageNumberRequest messageNumberRequestCommand = new Pop3MessageNumberRequest(this, messageId);
			messageNumberRequestCommand.run();
			messageNumber = com.aspose.email.internal.runtime.TypeCast.castTo(messageNumberRequestCommand.getResult(), int.class)
					.intValue();
		}

		MemoryStream memStream = new MemoryStream();
		new Pop3RetrieveCommand(this, messageNumber, memStream).run();
		// Rewinding to position 0 lets loadFromStream read from the first byte written.
		memStream.seek(0L, 0);
		setResult(MailMessage.loadFromStream(memStream));
	}
}
