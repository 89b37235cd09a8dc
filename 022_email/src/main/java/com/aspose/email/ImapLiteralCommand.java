package com.aspose.email;

/**
 * IMAP task that is responsible for literal string writing.
 */
class ImapLiteralCommand extends ResultTask {
	/**
	 * Initializes a new instance of the {@link ImapLiteralCommand} class.
	 * 
	 * @param operation
	 *            The operation.
	 * @param startLiteral
	 *            The literal command start.
	 */
	public ImapLiteralCommand(NotifyingOperation operation, String startLiteral) {
		super(ByteStringDecoder.decode(new byte[] {}), operation, startLiteral);
	}

	@Override
	public void execute() {
		try {
			ByteWriter2 writer = new ByteWriter2();

			// write tag
			writer.writeString(getTag());

			// space character
			writer.writeChar(' ');

			// write literal start
			writer.writeString(getStartLiteral());

			// write literal body
			writer.writeBytes(literalBody);

			// send the data
			getConnection().write(writer.toByteArray());
		} finally {
			setCompleted(true);
		}
	}
}
