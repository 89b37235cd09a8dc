/*
 * Sends a command carrying a message number as text, then calls the session's processNext once
 * base finishing is done.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;

class Pop3RetrieveMessageCommand extends ImapResponseCommand {
	public Pop3RetrieveMessageCommand(ImapSession session, int messageNumber) {
		super(StringDecoder.decode(new byte[]{}), session, IntHolder.intToString(messageNumber));
	}

	@Override
	public void onFinish() {
		super.onFinish();
		this.getSession().processNext();
	}
}
