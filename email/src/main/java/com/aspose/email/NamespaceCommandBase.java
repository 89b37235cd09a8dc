/*
 * Runs the namespace request for a connection or client: startCore executes an
 * ImapNamespaceResponse bound to this command and stores its result as this command's result.
 */
package com.aspose.email;

class NamespaceCommandBase extends ImapCommandBase2 {
	public NamespaceCommandBase(IConnection connection) {
		super(ByteStringDecoder.decode(new byte[] {}), connection);
	}

	public NamespaceCommandBase(EmailClient client)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
	}

  @Override
  void startCore() {
    ImapNamespaceResponse command = new ImapNamespaceResponse(this);
    command.execute();
    setResult(command.getResult());
  }
}
