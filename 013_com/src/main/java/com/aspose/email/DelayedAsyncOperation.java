/*
 * An IMAP command whose completion clears the session's pending flag, which counts as unfinished
 * until the session is ready, and whose endInvoke waits for the given delay before returning the
 * result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedAsyncOperation extends ImapCommand {
	private final int delay;

	public DelayedAsyncOperation(ImapSession session, int delay) {
		super(ResourceStringDecoder.decode(new byte[] {}), session);
		this.delay = delay;
	}

	@Override
	public void complete() {
		super.complete();
		this.getSession().setPending(false);
	}

	@Override
	public boolean isIncomplete() {
		return !this.getSession().isReady();
	}

	@Override
	public Object endInvoke(IAsyncResult asyncResult) {
		super.endInvoke(asyncResult);
		if (this.delay > 0) {
			ThreadHelper.sleep(this.delay);
		}

		return this.getResult();
	}
}
