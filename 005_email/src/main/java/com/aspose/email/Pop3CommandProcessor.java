/*
 * Runs a writer loop and a reader loop over one connection. The writer takes queued commands,
 * waits for each command's turn, sends it and queues it for reading, and repeats while a
 * multi-step command is unfinished. The reader takes those commands, reads their reply lines, then
 * stores, parses and completes them. Without pipelining, the writer waits for each command to
 * complete before taking the next. readResponses splits the stream into CRLF lines, pushes back
 * any extra bytes, strips a leading dot and types each line by its status prefix.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.CharClassifier;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3CommandProcessor extends CommandProcessor {
	/**
	 * The same encoder instance is handed to every DataChunk the reader builds.
	 */
	private final com.aspose.email.internal.text.AsciiEncoder scheduler = com.aspose.email.internal.text.AsciiEncoder.getInstance();

	public Pop3CommandProcessor(Connection connection) {
		super(connection);
	}

	@Override
	protected void runWriter(Object obj) {
		CancellationToken token = ((CancellationToken) obj).getToken();
		ProtocolCommand instr = null;
		try {
			while (!isStopped()) {
				try {
					// When the queue is empty, the loop waits on writeSignal for up to 500 ms. It
					// checks cancellation and stop state again on each pass.
					do {
						if (token.canBeCanceled() && token.isCancellationRequested() || isStopped()) {
							return;
						}
						instr = nextWriteCommand();
						if (instr == null) {
							writeSignal.reset();
							writeSignal.waitOne(500);
						}
					} while (instr == null);
					// A multi-step command such as the auth command comes back here after each
					// reply. waitForTurn blocks until that reply is parsed, then the next step is
					// sent and queued for reading again.
					do {
						if (token.canBeCanceled() && token.isCancellationRequested()) {
							return;
						}
						getSession().getTransport().setWriteTimeout(instr.getTimeout());
						instr.waitForTurn();
						if (!instr.isCompleted()) {
							instr.checkState();
							try {
								instr.enterStep();
								instr.send();
								instr.checkState();
							} finally {
								instr.exitStep();
							}
							instr.checkState();
							enqueueRead(instr);
						}
					} while (!instr.isCompleted());
					// Without pipelining, only one command is outstanding at a time, because the
					// writer blocks until this one completes.
					if (!PipeliningStatus.to_Boolean(getSession().getProtocol().getPipeliningStatus())) {
						instr.waitForCompletion();
					}
					instr = null;
				} catch (ThreadAbortException tae) {
					getSession().dispose();
					return;
				} catch (IOException ex) {
					failCommand(instr, ex);
					onError(ex);
					return;
				} catch (TimeoutException te) {
					failCommand(instr, te);
					onError(te);
					return;
				} catch (RuntimeException re) {
					failCommand(instr, re);
				}
			}
			return;
		} finally {
			// onWriterExit runs on every exit path, including cancellation and the error returns.
			onWriterExit();
		}
	}

	@Override
	protected void runReader(Object obj) {
		CancellationToken token = ((CancellationToken) obj).getToken();
		ImapSimpleCommand2 ipCmd = null;
		try {
			while (!isStopped()) {
				try {
					do {
						if (token.canBeCanceled() && token.isCancellationRequested() || isStopped()) {
							return;
						}
						// Each queued read command is cast to ImapSimpleCommand2.
						ipCmd = (ImapSimpleCommand2) nextReadCommand();
						if (ipCmd == null) {
							readSignal.reset();
							readSignal.waitOne(500);
						}
					} while (ipCmd == null);
					getSession().getTransport().setReadTimeout(ipCmd.getTimeout());
					ipCmd.beginReceive();
					// Items are stored and parsed before complete is called, so the parsed state
					// is in place when the command is marked completed.
					ipCmd.storeItems(readResponses(ipCmd.isSingleLine()));
					ipCmd.parseResponse();
					ipCmd.enterStep();
					ipCmd.complete();
					ipCmd.checkState();
					ipCmd = null;
				} catch (ThreadAbortException tabort) {
					getSession().dispose();
					break;
				} catch (IOException ioex) {
					failCommand(ipCmd, ioex);
					getSession().dispose();
					break;
				} catch (TimeoutException toex) {
					failCommand(ipCmd, toex);
					getSession().dispose();
					throw toex;
				}

				catch (RuntimeException rex) {
					failCommand(ipCmd, rex);
				}
			}
		} finally {
			onReaderExit();
		}
	}

	/**
	 * Reads lines until a lone "." line ends the reply. A line of data type 2, or any line when
	 * oneLiner is true, is returned on its own. Bytes build up in rawLines across reads, and crlf
	 * carries over, so a CR at the end of one read and an LF at the start of the next still end a
	 * line.
	 */
	private DataChunk[] readResponses(boolean oneLiner) {
		List<DataChunk> responses = new List<DataChunk>();
		List<Byte> rawLines = new List<Byte>();
		boolean crlf = false;
		int startIndex = 0;
		int left = 0;
		byte[] buffer = new byte[0x8000];
		do {
			int readCount;

			try {
				readCount = getSession().read(buffer);
			} catch (RuntimeException rex) {
				throw new Pop3Exception("Unable to read data from the transport connection.", rex);
			}

			// A zero-byte read simply reads again.
			if (readCount == 0)
				continue;

			boolean found = false;
			int i;
			// Scanning stops at the first LF that follows a CR; i is then one past that LF.
			for (i = 0; i < readCount && !found; i++) {
				byte b = buffer[i];
				rawLines.addItem(b);
				if (crlf && b == '\n') {
					found = true;
				}
				crlf = (b == '\r');
			}
			if (!found)
				continue;

			// push back the bytes that follow the line
			left = readCount - i;
			if (left > 0) {
				getSession().pushBack(buffer, i, left);
			}
			// remove '\n'
			if (rawLines.size() > 0 && ((byte) rawLines.get_Item(rawLines.size() - 1) & (byte) 0xFF) == '\n') {
				rawLines.removeAt(rawLines.size() - 1);
			}
			// remove '\r'
			if (rawLines.size() > 0 && ((byte) rawLines.get_Item(rawLines.size() - 1) & (byte) 0xFF) == '\r') {
				rawLines.removeAt(rawLines.size() - 1);
			}

			// if line starts with '.' but not '\r' then remove first character
			if (rawLines.size() > 1 && (byte) rawLines.get_Item(0) == '.'
					&& ((byte) rawLines.get_Item(1) & (byte) 0xFF) != '\r') {
				// A lone "." has size 1 and is kept, so the end check below still sees it. For
				// example, "..x" becomes ".x".
				rawLines.removeAt(0);
			}

			// convert line to array
			byte[] rawLine = new byte[rawLines.size()];
			for (int k = 0; k < rawLine.length; k++) {
				rawLine[k] = rawLines.get(k);
			}
			rawLines.clear();

			// collect the status prefix (up to 4 characters before a white space)
			com.aspose.email.internal.encoding.HtmlStringBuilder prefix = new com.aspose.email.internal.encoding.HtmlStringBuilder();
			// The prefix stops at the first whitespace or after 4 characters; for example, "+OK
			// done" gives "+OK".
			for (int k = 0; k < 4 && k < rawLine.length; k++) {
				char c = (char) (rawLine[k] & 0xff);
				if (CharClassifier.isWhiteSpace(c)) {
					break;
				}
				prefix.append(c);
			}

			// An unknown prefix keeps type 0, a plain data line. Position 0 in responseKinds gives
			// type 1, and position 1 gives type 2.
			int dataType = 0;
			// classify the line by its status prefix
			switch (responseKinds.indexOf(StringHelper.toUpper(prefix.toString()))) {
			case 0:
				dataType = 1;
				break;
			case 1:
				dataType = 2;
				break;
			default:
				break;
			}

			// an error line or a one-line response is returned alone
			if (dataType == 2 || oneLiner) {
				// Leftover bytes were already pushed back, so the next command's read starts right
				// after this line.
				return new DataChunk[] { new DataChunk(dataType, scheduler, rawLine) };
			}
			// if line represents the EOF then return the responses
			if (rawLine.length == 1 && rawLine[0] == '.') {
				// The terminating "." is not part of the returned array.
				return responses.toArray(new DataChunk[0]);
			}

			// add data chunk to the responses
			responses.addItem(new DataChunk(dataType, scheduler, rawLine));
		} while (true);
	}

	/**
	 * The position of an entry in this two-entry table selects the data type assigned in
	 * readResponses.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapper responseKinds = new com.aspose.email.internal.collections.CategoryMapper(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
