/*
 * An IMAP response command that wraps an AsyncCommand and ties completion to the folder's pending
 * flag: validating the response clears the flag, isFinished reports true once it is cleared, and
 * endExecute may pause before returning the result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class WaitingAsyncOperation extends ImapResponseCommand {
	/**
	 * The number of milliseconds to wait in endExecute; zero or a negative value skips the wait.
	 */
	private final int delayMillis;

	public WaitingAsyncOperation(AsyncCommand op, int delayMillis) {
		super(StringDecoder.decode(new byte[] {}), op);
		this.delayMillis = delayMillis;
	}

	@Override
	public void validateResponse() {
		// Base validation runs first, so if it throws, the folder stays pending and isFinished
		// keeps returning false.
		super.validateResponse();
		getFolder().setPending(false);
	}

	@Override
	public boolean isFinished() {
		return !getFolder().isPending();
	}

	@Override
	public Object endExecute(IAsyncResult asyncResult) {
		super.endExecute(asyncResult);

		// optional pause before handing back the result
		if (delayMillis > 0)
			ThreadSleeper.sleep(delayMillis);

		return getResult();
	}
}
