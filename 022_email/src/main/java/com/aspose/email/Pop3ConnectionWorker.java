/*
 * Drives a POP3 connection with two loops. onReceive takes pending commands, executes them and
 * queues them as active. onSend takes active commands, reads their server lines and hands them to
 * the command. Each loop waits up to 500 ms on its signal when its queue is empty, and stops on
 * disposal or a requested cancellation. I/O and timeout errors complete the current command with
 * the error and end the loop, while other runtime errors complete the command and the loop goes
 * on.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3ConnectionWorker extends AsyncRequestQueue
{
	/**
	 * Default text encoding given to each DecodedValue built from a line.
	 */
	private final TextEncoding bufferPool;

	public Pop3ConnectionWorker(AbstractConnection connection) {
		super(connection);

		bufferPool = TextEncoding.getDefault();
	}

	@Override
	protected void onReceive(Object state) {
		CancellationToken token = (CancellationToken)state;
		ImapCommand2 pop3Request = null;

		try {
			while(!this.isDisposed()) {
				try {
					do {
						// Cancellation counts only once the token's callbacks have been invoked;
						// disposal stops the loop at once.
						if (token.isCallbacksInvoked() && token.isCancellationRequested() || this.isDisposed())
							return;

						// take the next pending command if there is one...
						pop3Request = this.takePending();
						if (pop3Request == null) {
							// Resetting first means only a signal raised after this point ends the
							// wait early; otherwise the queue is polled again after 500 ms.
							this.receiveSignal.reset();
							this.receiveSignal.waitOne(500);
						}
					} while (pop3Request == null);

					// A command may take several rounds, such as one that stays open while the
					// server sends continuations. Each round waits for the previous response, then
					// executes again until the command reports completion.
					do {
						if (token.isCallbacksInvoked() && token.isCancellationRequested())
							return;

						this.getConnection().getActiveSession().setSendTimeout(pop3Request.getTimeout());

						pop3Request.awaitResponse();

						if (!pop3Request.isCompleted()) {
							pop3Request.updateState();

							try {
								pop3Request.enterExecution();

								pop3Request.execute();

								pop3Request.updateState();
							} finally {
								// Runs even when execute throws, so execution is always exited
								// before the error reaches the catch blocks.
								pop3Request.exitExecution();
							}

							pop3Request.updateState();

							// Queued as active so that onSend reads the response to what was just
							// sent.
							this.addActive(pop3Request);
						}
					} while (!pop3Request.isCompleted());

					// without pipelining wait until the command completes
					if (!PipeliningStatus.to_Boolean(this.getConnection().getSession().getPipelining()))
						pop3Request.waitForCompletion();

					// Cleared so that a later failure does not complete a command that has already
					// finished.
					pop3Request = null;
				}

				catch (ThreadAbortException ex) {
					// Disposes the connection and ends the loop; queued commands are not completed
					// here.
					this.getConnection().dispose();
					return;
				} // Abort the thread

				catch (IOException ex) { // I/O error happened
					// let the command task to handle the error
					completeRequest(pop3Request, ex);

					// Pending commands are aborted with the same error before the loop ends.
					abortPending(ex);
					return;
				} catch (TimeoutException ex) { // Operation timout

					completeRequest(pop3Request, ex);

					// A timeout aborts pending commands unless the timed-out command is a
					// ReadOnlyConnectTask; the loop ends in both cases.
					if (!TypeCaster.isInstanceOf(pop3Request, ReadOnlyConnectTask.class))
						abortPending(ex);

					return;
				}

				catch (RuntimeException ex) {
					// let the command task to handle the error.
					this.completeRequest(pop3Request, ex);
				}
			}
		} finally {
			// Runs on every exit, including the returns inside the catch blocks.
			clearReceive();
		}
	}

	@Override
	protected void onSend(Object state) {
		CancellationToken token = (CancellationToken)state;
		Pop3CommandBase pop3Request = null;

		try {
			while(!this.isDisposed()) {
				try {
					do {
						if (token.isCallbacksInvoked() && token.isCancellationRequested() || isDisposed())
							return;

						// take next command
						pop3Request = (Pop3CommandBase)takeActive();
						if (pop3Request == null) {
							this.sendSignal.reset();
							this.sendSignal.waitOne(500);
						}
					} while (pop3Request == null);

					getConnection().getActiveSession().setReceiveTimeout(pop3Request.getTimeout());

					// take response from the session
					pop3Request.beginResponse();

					// Single-line commands get one line; the others get every line up to the
					// terminating dot.
					pop3Request.setResponses(readResponses(pop3Request.isSingleLineResponse()));

					pop3Request.onResponseReceived();

					pop3Request.enterExecution();

					pop3Request.finishResponse();

					pop3Request.updateState();

					pop3Request = null;
				} catch (ThreadAbortException ex) {
					this.getConnection().dispose();
					// Unlike onReceive, failures here dispose the connection and rethrow instead
					// of returning.
					throw ex;
				} // Abort the thread

				catch (IOException ex) {
					// let the command task to handle the error
					completeRequest(pop3Request, ex);

					getConnection().dispose();
					throw ex;
				} catch (TimeoutException ex) { // Operation timout

					completeRequest(pop3Request, ex);

					// dispose the connection
					this.getConnection().dispose();
					throw ex;
				}

				catch (RuntimeException ex) {
					// let the command task to handle the error
					completeRequest(pop3Request, ex);
				}
			}
		} finally {
			clearSend();
		}
	}

	private DecodedValue[] readResponses(boolean parseSingleString)	{
		// Rents a 32768-byte buffer from the session pool; the finally returns it on every exit,
		// including thrown errors.
		byte[] data = getConnection().getSession().getBufferPool().rent(32768);
		try
		{
			List<DecodedValue> tmp = new List<DecodedValue>();
			List<Byte> vals = new List<Byte>();

			// Holds whether the previous byte was CR. It lives across reads, so a CR and LF split
			// between two reads still ends the line.
			boolean lastLF = false;
			for (int i = 0, ct = 0, read = 0; ; i = 0)
			{
				try {
					ct = getConnection().read(data);
				} catch (RuntimeException ex) {
					// Read failures are wrapped in Pop3Exception with the cause kept.
					throw new Pop3Exception("Unable to read data from the transport connection.", ex);
				}

				// A zero-byte read just reads again.
				if (ct == 0)
					continue;

				boolean eol = false;
				for (; i < ct && !eol; ++i)
				{
					byte b = data[i];

					vals.addItem(b);

					eol = lastLF && b == '\n';
					lastLF = b == '\r';
				}

				// No line end yet, so the partial line stays in vals and more data is read.
				if (!eol) // Wait for next string or more data
					continue;

				if ((ct -= i) > 0) // Put unused bytes aside
					getConnection().writeBytes(data, i, ct);

				// Strips the LF and then the CR, so the line keeps no terminator.
				if (vals.size() > 0 && (vals.get_Item(vals.size() - 1).intValue() & 0xFF) == '\n')
					vals.removeAt(vals.size() - 1);

				if (vals.size() > 0 && (vals.get_Item(vals.size() - 1).intValue() & 0xFF) == '\r')
					vals.removeAt(vals.size() - 1);

				// The dot is removed only when more bytes follow it. A lone "." therefore stays
				// undotted and ends the list, while ".." becomes "." with dotWrapped set and is
				// kept as data.
				boolean dotWrapped = vals.size() > 1 && vals.get_Item(0).intValue() == '.';

				// Unwrap dot
				if (dotWrapped)
					vals.removeAt(0);

				byte[] line = new byte[vals.size()];
				for (int k = 0; k < line.length; k++)
					line[k] = vals.get(k);

				vals.clear();

				final TextBuilder sb = new TextBuilder();
				// The keyword is at most the first four bytes, cut at the first whitespace; for
				// example, "ab c" gives "ab".
				for (int k = 0; k < 4 && k < line.length; ++k) // First 4 ASCII chars
				{
					char sym = (char)(line[k] & 0xFF);
					if (CharClass.isWhiteSpace(sym))
						break;

					sb.writeChar(sym);
				}

				int responseType = 0;

				// Position 0 in RESPONSE_CODES gives type 1, position 1 gives type 2, and anything
				// else keeps type 0.
				int p = RESPONSE_CODES.indexOf(StringUtil.toUpperInvariant(sb.toString()));

				switch (p) {
				case 0:
					responseType = 1;
					break;

				case 1:
					responseType = 2;
					break;
				}

				// Returns at once with just this line; any bytes after it were already written
				// back to the connection.
				if (responseType == 2 || parseSingleString)
					return new DecodedValue[] { new DecodedValue(responseType, bufferPool, line) };

				// Only an undotted lone "." ends the list, and it is not added to the result.
				if (line.length == 1 && line[0] == '.' && !dotWrapped)
					break; // <CRLF>.<CRLF>
						   // This is the end of multiline response since entire line contains only
						   // a dot
				else
					tmp.addItem(new DecodedValue(responseType, bufferPool, line));
			}

			return (DecodedValue[])tmp.toArray(new DecodedValue[0]);
		} finally {
			getConnection().getSession().getBufferPool().return_(data);
        }
    }

    /**
     * Two keywords whose positions decide the response type in readResponses.
     */
    private static final ColorIndex RESPONSE_CODES = new ColorIndex(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
}
