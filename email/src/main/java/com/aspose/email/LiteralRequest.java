/*
 * Operation that holds a name and, when started, sends a LiteralCommand for it with itself as the
 * target. It can run over an IConnection or an EmailClient.
 */
package com.aspose.email;

class LiteralRequest extends CompletableImapOperation
{
	private final String name;

	public LiteralRequest(IConnection taskConnection, String literalName)
	{
		super(StringDecoder.decode(new byte[] {}), taskConnection);

		this.name = literalName;
	}

	public LiteralRequest(EmailClient client, String literalName)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.name = literalName;
	}

	@Override
	void startCore()
	{
		new LiteralCommand(this, this.name).send();
	}
}
