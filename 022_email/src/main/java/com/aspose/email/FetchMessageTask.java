/*
 * Downloads one POP3 message and parses it into a MailMessage. When a non-blank unique ID was
 * given, start first resolves it to a message number with a Pop3MessageNumberRequest; otherwise
 * the stored number is used.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.MemoryStream;

class FetchMessageTask extends Pop3Task {

	public FetchMessageTask(IConnection connection, int number) {
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.number = number;
	}

	public FetchMessageTask(EmailClient client, int number) {
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.number = number;
	}

	public FetchMessageTask(IConnection connection, String uid) {
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		this.uid = uid;
	}

	public FetchMessageTask(EmailClient client, String uid) {
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.uid = uid;
	}

	private int number;
	private String uid;

	@Override
	void start() {
		// A null ID becomes empty and an all-whitespace ID counts as blank, so both skip the
		// lookup; with the ID constructors the number then stays 0.
		String uid = this.uid != null ? this.uid : "";
		if (!"".equals(StringUtil.trim(uid))) {
			Pop3MessageNumberRequest number = new Pop3MessageNumberRequest(this, this.uid);
			number.execute();
			this.number = com.aspose.email.internal.ky.TypeCaster.unbox(number.getResult(), int.class).intValue();
		}

		MemoryStream output = new MemoryStream();
		new Pop3RetrieveCommand(this, this.number, output).execute();
		// Rewinds the buffer filled by the retrieve command so parsing starts at its first byte.
		output.seek(0L, 0);
		setResult(MailMessage.loadDefault(output));
	}
}
