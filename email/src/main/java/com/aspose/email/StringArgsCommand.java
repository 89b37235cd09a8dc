/*
 * An IMAP command built on either a connection or a client that holds a list of strings. When
 * started, it runs a NameListRequest over this command and those strings and takes that request's
 * result as its own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class StringArgsCommand extends ImapCommandBase2
{
	private final IGenericEnumerable<String> items;

	public StringArgsCommand(IConnection connection,
			IGenericEnumerable<String> items) {
		super(StringDecoder.a(new byte[] {}), connection);

		this.items = items;
	}

	public StringArgsCommand(EmailClient client, IGenericEnumerable<String> items) {
		super(StringDecoder.a(new byte[] {}), client);

		this.items = items;
	}

	@Override
	void startCore() {

		NameListRequest intPart = new NameListRequest(this, items);
		// The request runs to completion here, so its result is ready when it is copied on the
		// next line.
		intPart.execute();
		setResult(intPart.getResult());
	}
	
}
