package com.aspose.email;

//is used to check server support for the EmailClient
class ServerSupportCheck extends ProtocolCommand {
	public ServerSupportCheck(IConnection connection) {
		super(StringDecoder.a(new byte[]{}), connection);
	}

	public ServerSupportCheck(EmailClient client) {
		super(StringDecoder.a(new byte[]{}), client);
	}

	@Override
	void execute() {
		try {
			new ServerCheckCommand(this).run();
		} catch (RuntimeException e) {
			// ignore
		}
		setResult(getServerInfo().isSupported());
	}
}
