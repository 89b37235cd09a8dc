package com.aspose.email;

/**
 * Represents a POP3 task that runs a {@link SaveHandler}.
 */
class Pop3SessionCommand2 extends Pop3Task {

	/**
	 * Initializes a new instance of the Pop3SessionCommand2 class.
	 * 
	 * @param connection
	 *            The connection for interacting with POP3 server.
	 */
	public Pop3SessionCommand2(IConnection connection) {
		super(ByteStringDecoder.decode(new byte[] {}), connection);
	}

	/**
	 * Initializes a new instance of the Pop3SessionCommand2 class using the
	 * existing POP3 client.
	 * 
	 * @param client
	 *            POP3 client
	 */
	public Pop3SessionCommand2(EmailClient client) {
		super(ByteStringDecoder.decode(new byte[] {}), client);
	}

	@Override
	void start() {
		new SaveHandler(this).run();
	}
}
