/*
 * Drives a multi-step authentication exchange for one mechanism. The first send writes the command
 * name and the mechanism name. Each later send asks the mechanism to build the next request from
 * the last server line and a stored credential. A manual-reset event starts signaled: each send
 * resets it and parseResponse sets it again, so waitForTurn holds back the next step until the
 * previous reply has been parsed. The command completes as soon as a reply is not a continuation
 * line.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class Pop3AuthCommand extends Pop3Command {
	private final com.aspose.email.internal.threading.ManualResetEvent completionEvent = new com.aspose.email.internal.threading.ManualResetEvent(true);
	private final AuthMechanism authMethod;
	private final NetworkCredential credential;

	public Pop3AuthCommand(AsyncCommand command, AuthMechanism method) {
		super(StringDecoder.decode(new byte[] {}), command);
		authMethod = method;
		// The credential is looked up once, by host, port and mechanism name; it stays null when
		// the protocol has no credential store.
		credential = command.getConnection().getProtocol().getCredentials() == null ? null : command.getConnection()
				.getProtocol().getCredentials()
				.getCredential(command.getConnection().getProtocol().getHost(), command.getConnection().getProtocol().getPort(),
						method.getName());
	}

	@Override
	public void waitForTurn() {
		// When the event is not set within the timeout, the command fails with a TimeoutException
		// instead of sending the next step.
		if (!completionEvent.waitOne(getTimeout())) {
			fail(new TimeoutException(
					"The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue()));
		}
	}

	@Override
	public void send() {
		ByteBuilder builder = new ByteBuilder();
		// A null response means no reply has been parsed yet, so this is the opening line rather
		// than a step answer.
		if (response == null) {
			builder.writeString(getCommandName());
			builder.writeChar(' ');
			builder.writeString(authMethod.getName());
			builder.writeBytes(lineTerminator);
			// Resetting before the send makes waitForTurn block until parseResponse has handled
			// the reply to this line.
			completionEvent.reset();
			getConnection().send(builder.toBytes());
		} else {
			ParamValue request = authMethod.createRequest(response.getText(), credential, this);
			builder.writeString(request.getName());
			builder.writeBytes(lineTerminator);
			completionEvent.reset();
			getConnection().sendWithLog(builder.toBytes(),
					StringHelper.concat(new String[] { request.getDetail(), StringDecoder.decode(new byte[] {}) }));
		}
	}

	@Override
	public void parseResponse() {
		// Only the last reply line is kept; it decides completion and feeds the next
		// createRequest.
		response = getItems()[getItems().length - 1];
		// For example, "+ abc" and a bare "+" keep the exchange open, while "+OK" or "-ERR"
		// complete it.
		setCompleted(!StringHelper.startsWith(response.getText(), "+ ")
				&& !"+".equals(StringHelper.trim(response.getText())));
		completionEvent.set();
	}

	@Override
	public void dispose() {
		super.dispose();
		completionEvent.close();
	}
}
