/*
 * An IMAP operation that carries a name, a value and a number. Either constructor stores them, and
 * doExecute wraps them in an AuthRequest owned by this task, runs it and stores the request's
 * quota list as this operation's result.
 */
package com.aspose.email;

class AuthTask extends ImapOperationBase {

	private final String name;
	private final String value;
	private final int number;

	public AuthTask(IConnection connection, String _name, String _value, int _number) {
        super(StringDecoder.decode(new byte[]{}), connection);
		name = _name;
		value = _value;
		number = _number;
	}

	public AuthTask(EmailClient client, String _name, String _value, int _number) {
        super(StringDecoder.decode(new byte[]{}), client);
		name = _name;
		value = _value;
		number = _number;
	}

	@Override
	void doExecute() {
		AuthRequest command = new AuthRequest(this, name, value, number);

		// execute has to run before getQuotas is read, or the result would not reflect the
		// command's reply.
		command.execute();

		setResult(command.getQuotas());
	}

}
