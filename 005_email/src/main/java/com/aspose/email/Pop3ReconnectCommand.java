/*
 * Reconnects in three steps: marks the command as reconnecting, sends a quit, then disposes the
 * transport and runs a new Pop3ConnectCommand inside this command.
 */
package com.aspose.email;

class Pop3ReconnectCommand extends AsyncCommand {
	public Pop3ReconnectCommand(IConnection iConnection) {
		super(StringDecoder.decode(new byte[] {}), iConnection);
	}

	public Pop3ReconnectCommand(EmailClient emailClient) {
		super(StringDecoder.decode(new byte[] {}), emailClient);
	}

	public Pop3ReconnectCommand(AsyncCommand asyncCommand) {
		super(StringDecoder.decode(new byte[] {}), asyncCommand);
	}

	@Override
	void run() {
		Pop3Connection conn = (Pop3Connection) getConnection();
		setReconnecting(true);
		new Pop3QuitCommand(this).run();
		try {
			// Errors from dispose are ignored, so the new connect still runs when the old
			// transport is already broken.
			getConnection().getTransport().dispose();
		} catch (RuntimeException rex) {
			// do nothing
		}

		new Pop3ConnectCommand(this).run();
	}
}
