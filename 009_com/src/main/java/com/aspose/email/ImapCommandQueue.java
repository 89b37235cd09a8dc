/*
 * Drives one IMAP connection with two workers that share queues. processSend takes commands from
 * the send queue, sends them and moves them onto the receive queue. processReceive waits for the
 * head of the receive queue, reads server lines until a reply ends and hands the collected
 * responses to the matching command. Tags are formatted from a client id, which is itself built
 * from the owner id and channel id, plus a counter, and responseRegex accepts only tagged lines
 * that carry this client id. Failures are reported to the affected command; I/O errors, timeouts
 * and thread aborts dispose the connection.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.api.engine.impl.regex.Group;
import com.belvovio.parser.internal.common.api.engine.impl.regex.Match;
import com.belvovio.parser.internal.common.api.engine.impl.regex.Regex;
import com.belvovio.parser.internal.common.api.engine.impl.util.NameList;
import com.belvovio.parser.internal.common.api.engine.impl.util.NumericConverter;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.common.api.engine.impl.conversion.Int32Extensions;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.exceptions.DataException;
import com.belvovio.parser.internal.exceptions.IoException;
import com.belvovio.parser.internal.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapCommandQueue extends RequestQueue
{

	/**
	 * Fixed at construction; both nextTag and responseRegex depend on it.
	 */
	private final String clientId;
	/**
	 * Serializes nextTag so two threads never format a tag from the same counter value.
	 */
	private final Object tagLock = new Object();
	private final Regex responseRegex;
	private final Regex literalPattern;
	private volatile int tagCounter;

	public final String getClientId()
	{
		return clientId;
	}

	public final ImapConnection getConnection2()
	{
		return (ImapConnection)super.getConnection();
	}

	public ImapCommandQueue(ChannelBase connection)
	{
		super(connection);

		clientId = InternalStrings.format(StringDecoder.decode(new byte[] {}),
				new Object[] {
						Integer.valueOf(connection.getOwner().getId()),
						Integer.valueOf(connection.getChannelId()) });

		// The pattern starts with "^(" followed by the client id, so a line matches only if it
		// begins with this queue's id; group 1 is then read as the tag and group 2 as the status.
		responseRegex = new Regex(InternalStrings.concatAll(new String[] {
				"^(",
				clientId,
				StringDecoder.decode(new byte[] {}) }), 0);

		literalPattern = new Regex(StringDecoder.decode(new byte[] {}), 0);
	}

	/**
	 * The counter is post-incremented under tagLock, so the first tag uses 0, the next 1, and so
	 * on.
	 */
	public final String nextTag()
	{
		synchronized (tagLock)
		{
			return InternalStrings.format(StringDecoder.decode(new byte[] {}),
					new Object[] {
							getClientId(),
							Integer.valueOf(tagCounter++) });
		}
	}

	@Override
	protected void enqueueReceive(CommandBase command)
	{
		if (command == null)
			return;

		// A command whose id is already in the receive queue is not enqueued again.
		boolean duplicateFound = false;
		// Matching is done on folder ids; the scan continues after a match, and startReceive runs
		// whether or not the command was added.
		synchronized (receiveLock)
		{
			for (CommandBase item : receiveQueue)
			{
				if (InternalStrings.equalsNullSafe(((ImapCommand)item).getFolderId(),
						((ImapCommand)command).getFolderId()))
				{
					duplicateFound = true;
				}
			}

			if (!duplicateFound)
				receiveQueue.addItem(command);
		}

		startReceive();
	}

	/**
	 * Scans from the head and removes the first command whose folder id equals folderId; returns
	 * null when the queue is empty or nothing matches.
	 */
	protected final ImapCommand takeCommand(String folderId)
	{
		synchronized (receiveLock)
		{
			if (receiveQueue.size() > 0)
			{
				for (int i = 0; i < receiveQueue.size(); i++)
				{
					final ImapCommand command = (ImapCommand)receiveQueue.get_Item(i);
					if (InternalStrings.equalsComparison(folderId,
							command.getFolderId(),
							EncodingUtils.getDefaultVersion()))
					{
						receiveQueue.removeAt(i);
						return command;
					}
				}
				return null;
			}
			else
			{
				return null;
			}
		}
	}

	@Override
	protected void processSend(Object parameters)
	{
		ImapWorkerState state = (ImapWorkerState)parameters;
		CommandBase command = null;
		try
		{

			// The inner loop polls the send queue, waiting up to 500 ms on sendChannel between
			// tries; reset clears any earlier signal before each wait.
			while (!stopped)
			{
				try
				{
					while (true)
					{
						if ((state.isCancelled() && state.isFinished()) || isDisposed())
						{
							return;
						}

						command = dequeueSend();
						if (command != null)
							break;

						sendChannel.reset();
						sendChannel.waitOne(500);
					}

					while (true)
					{
						if (state.isCancelled() && state.isFinished())
						{
							return;
						}
						// Refreshed on every pass, because one command can go round this loop
						// several times before it is done.
						getConnection2().getStream().setWriteTimeout(command.getRemainingTimeout());
						command.prepare();
						command.checkCompletion();
						if (!command.isDone())
						{

							// signalRead runs in finally, so a reader is released even when send
							// throws; the command is enqueued for receiving only after a send that
							// did not throw.
							try
							{
								command.resetRead();
								command.send();
							}
							finally
							{
								command.signalRead();
							}

							command.checkCompletion();
							enqueueReceive(command);
						}

						if (command.isDone())
						{
							break;
						}
					}

					// Without pipelining, end is called on each command once it is done.
					if (!PipeliningStatus.to_Boolean(getConnection2().getOwner().getPipelining()))
						command.end();
					command = null;
				}
				catch (ThreadAbortException e)
				{
					getConnection2().dispose();
					return;
				}
				catch (IoException e)
				{
					failRequest(command, e);
					getConnection2().dispose();
					return;
				}
				catch (TimeoutException e)
				{
					failRequest(command, e);
					if (!NumericConverter.isInstanceOf(command, ImapStatusCommand.class))
					{
						getConnection2().dispose();
					}
					throw e;
				}
				catch (RuntimeException e)
				{
					failRequest(command, e);

				}
			}
		}
		finally
		{
			// Runs on every exit path, including a return or a rethrown timeout.
			clearSendTask();
		}
	}

	@Override
	protected void processReceive(Object parameters)
	{
		ImapWorkerState state = (ImapWorkerState)parameters;
		try
		{

			while (true)
			{
				if (isDisposed())
				{
					return;
				}

				// A null result means the state was cancelled and finished, or the queue was
				// disposed.
				ImapCommand command = waitForCommand(state);
				if (command == null)
				{
					return;
				}
				executeCommand(command);
			}
		}
		finally
		{
			clearReceiveTask();
		}
	}

	private ImapResponse[] readResponses(boolean waitRest, ImapCommand command)
	{
		// A 32 KiB buffer is rented from the pool and returned in the finally block. gotR carries
		// over between reads, so a CR that ends one read and an LF that starts the next still
		// complete a line.
		final byte[] buffer = getConnection2().getOwner().getPool().rent(32 * 1024);
		try
		{
			boolean gotResponse = false;
			int totalRead = 0;
			int read;
			int start = 0;
			boolean lineReady;
			GenericList<byte[]> literals = new GenericList<byte[]>();
			ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();
			boolean gotR = false;
			GenericList<ImapResponse> responses = new GenericList<ImapResponse>();

			while (true)
			{
				try
				{
					read = getConnection2().readBytes(buffer);
				}
				catch (DataException e)
				{
					throw new ImapException(
							"Unable to read data from the transport connection.",
							e);
				}
				if (read == 0)
					continue;
				lineReady = false;
				int i;
				// The loop stops right after the LF, so i then indexes the first byte past the
				// line.
				for (i = 0; i < read && !lineReady; i++)
				{
					byte ch = buffer[i];
					lineBuffer.write(ch);
					if (gotR && ch == (byte)'\n')
					{
						lineReady = true;
					}
					gotR = (ch == (byte)'\r');
				}
				if (!lineReady)
					continue;

				// Bytes read past the end of the line are passed to the connection's writeBytes.
				if (read - i > 0)
				{
					getConnection2().writeBytes(buffer, i, read - i);
				}

				byte[] line = lineBuffer.toByteArray();

				final String l = (encoding.getString(line));

				// When a line matches literalPattern, group 1 is parsed as the length, exactly
				// that many raw bytes are read and stored, and lineBuffer is not reset. The next
				// line is therefore appended to the same buffer, so "A {5}" plus CRLF, five
				// literal bytes and then " B" plus CRLF give one line holding both parts.
				if (InternalStrings.indexOfChar(l, '{') > -1)
				{
					Match match = literalPattern.match(l);
					if (match.isSuccess())
					{
						Group group = match.getGroups().getGroup(1);
						int idx = 0;
						final int[] literalSizeRef = new int[] { idx };
						boolean parseFailed = !Int32Extensions.tryParse(group.getValue(), literalSizeRef);
						int literalSize = literalSizeRef[0];
						if (parseFailed)
						{
							throw new ImapException("Literal length parsing error: '{0}'",
									l);
						}
						byte[] literalData = readBytes(literalSize);
						literals.addItem(literalData);
						continue;
					}
				}

				lineBuffer.reset();

				// Strip the trailing CRLF.
				String actualLine = InternalStrings.remove(l, l.length() - 2, 2);

				String strLine = actualLine;
				// A lone ")" line is joined to the text of the previous response instead of
				// becoming a new one; with no previous response it is handled as an ordinary line.
				if (")".equals(strLine))
				{
					if (responses.size() > 0)
					{
						ImapResponse response = responses.get(responses.size() - 1);
						ImapResponse last = new ImapResponse(response.getTag(),
								response.getKind(),
								response.getStatus(),
								response.getRawLine(),
								response.getText() + strLine,
								new GenericList<byte[]>(response.getLiterals()));
						responses.set_Item(responses.size() - 1, last);
						continue;
					}
				}

				// Literals are substituted in the order they were read; a failure is ignored only
				// when the command is present and isCloseAfter is set.
				for (byte[] literal : literals)
				{
					try
					{
						strLine = substituteLiteral(strLine, literal);
					}
					catch (RuntimeException e)
					{
						if (command == null || command.isCloseAfter() == false)
							throw e;
					}
				}

				try
				{
					if (InternalStrings.startsWith(actualLine, "* ")
							|| "*".equals(InternalStrings.trim(actualLine)))
					{
						// Untagged
						String[] elems = InternalStrings.splitChar(actualLine, ' ');
						String status = null;

						// The status is the second word only when there are at least three words:
						// "* OK ready" gives "OK", while a two-word line gives null.
						if (elems.length > 2)
							status = elems[1];

						int code = parseFlags(status);

						ImapResponse response = new ImapResponse("*", 1, code, actualLine, strLine, new GenericList<byte[]>(
								literals));

						responses.addItem(response);

						// Status 16 comes from table position 4; it marks the reply as complete
						// and switches the connection to mode 3.
						if (response.getStatus() == 16)
						{
							gotResponse = true;
							getConnection2().setMode(3);
						}

						// While the stream is not at its end, reading stops on such a response or
						// on any untagged line when waitRest is set; otherwise untagged lines keep
						// accumulating.
						if ((!getConnection2().isEndOfStream() && gotResponse)
								|| (!getConnection2().isEndOfStream() && waitRest == true))
							break;

						continue;
					}
					else if (InternalStrings.startsWith(actualLine, "+ ")
							|| "+".equals(InternalStrings.trim(actualLine)))
					{
						// '+'
						responses.addItem(new ImapResponse("+", 0, 65536,
								actualLine, strLine, new GenericList<byte[]>(literals)));
						break;
					}
					else
					{
						// A tagged line becomes kind 2; any line that is neither untagged, a
						// continuation nor tagged with this client id raises ImapException.
						Match m = responseRegex.match(actualLine);
						if (m.isSuccess())
						{
							String tag = m.getGroups().getGroup(1).getValue();
							int status = parseFlags(m.getGroups().getGroup(2).getValue());

							responses.addItem(new ImapResponse(tag, 2, status, actualLine, strLine, new GenericList<byte[]>(literals)));
							break;
						}
						else
						{
							throw new ImapException("Imap server returned an invalid response: '{0}'",
									actualLine);
						}
					}
				}
				finally
				{
					// Cleared after every non-literal line, so each literal is attached to exactly
					// one response.
					literals.clear();
				}
			}
			return responses.toArray(new ImapResponse[0]);
		}
		finally
		{
			getConnection2().getOwner().getPool().return_(buffer);
		}
	}
	private final Encoding encoding = Encoding.getDefault();

	/**
	 * Uses the default encoding, the same one readResponses uses to decode lines.
	 */
	static String substituteLiteral(String line, byte[] literal)
	{
		return substituteLiteral(Encoding.getDefault(),
				line,
				literal);
	}

	/**
	 * f stays 0, so c is the index of the first occurrence of cmp, which is formatted from the
	 * literal length. If cmp has length 4 and is found at index 3 of a 10-character line, the
	 * output is characters 0-2, the quoted literal, and then the 3 characters from index 7. A null
	 * or empty literal returns the line unchanged, and a missing cmp throws.
	 */
	static String substituteLiteral(Encoding enc, String line, byte[] literal)
	{
		// This function takes a literal buffer and an IMAP command line containing an omitted literal,
		// and tries to build a line where the literal has been included according to IMAP rules.
		TextBuffer newLine = new TextBuffer();
		int c = 0;
		int f = 0;
		if (literal != null && literal.length > 0)
		{
			final String tmpLiteralString = InternalStrings.replaceText(enc.getString(literal),
					"\"",
					StringDecoder.decode(new byte[] {}));
			String cmp = InternalStrings.format(StringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(literal.length) });
			c = InternalStrings.indexOfStringFrom(line,
					cmp,
					f);
			if (c == -1)
				throw new ImapException("Index out of range: {0}",
						InternalStrings.concatAll(new String[] {
								cmp,
								StringDecoder.decode(new byte[] {}),
								line }));

			c = c - f;

			if (c > 0)
				newLine.append(InternalStrings.substring(line, f, c));

			// When found, convert the literal to a quoted string, append
			// it to the new line.
			String subst = InternalStrings.concatAll(new String[] { "\"", tmpLiteralString, "\"" });
			newLine.append(subst);

			// Adjust the length of the remaining buffer, index, etc.
			f = (f + c) + (cmp.length());
			c = line.length() - f;
			if (c > 0)
				newLine.append(InternalStrings.substring(line, f, c));
		}
		else
		{
			newLine.append(line);
		}

		return newLine.toString();
	}

	/**
	 * Reads in chunks of at most 32 KiB until exactly length bytes have been collected; a length
	 * below 1 returns an empty array.
	 */
	private byte[] readBytes(int length)
	{
		if (length < 1)
			return new byte[0];
		int readed = 0;
		byte[] chunk = new byte[Math.min(length, 32 * 1024)];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);

		for (; readed < length;)
		{
			int count;
			try
			{
				count = getConnection2().readBytesRange(chunk, 0, Math.min(chunk.length, length - readed));
			}
			catch (DataException e)
			{
				throw new ImapException(
						"Unable to read data from the transport connection.",
						e);
			}
			buffer.write(chunk, 0, count);
			readed += count;
		}

		return buffer.toByteArray();
	}
	private final static NameList flagTable = new NameList("",
			"",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Table position n maps to 1 << n for positions 0 to 15, so position 4 gives 16; a flag not in
	 * the table gives 65536.
	 */
	private int parseFlags(String flag)
	{
		int code = 0;

		if (flag == null)
			flag = "";

		code = flagTable.indexOf(InternalStrings.toLowerInvariant(flag));

		switch (code)
		{
			case 1:
				return 2;
			case 2:
				return 4;
			case 3:
				return 8;
			case 4:
				return 16;
			case 5:
				return 32;
			case 6:
				return 64;
			case 7:
				return 128;
			case 8:
				return 256;
			case 9:
				return 512;
			case 10:
				return 1024;
			case 11:
				return 2048;
			case 12:
				return 4096;
			case 13:
				return 8192;
			case 14:
				return 16384;
			case 15:
				return 32768;
			case 0:
				return 1;
			default:
				return 65536;
		}
	}

	/**
	 * Only peeks at the head of the queue, so the command stays queued until selectNextCommand
	 * removes it; polls every 500 ms until a command appears or the state or disposal ends the
	 * wait.
	 */
	private ImapCommand waitForCommand(ImapWorkerState state)
	{
		while (true)
		{
			if ((state.isCancelled() && state.isFinished()) || isDisposed())
				return null;

			ImapCommand command = peekCommand();
			if (command != null)
				return command;

			receiveChannel.reset();
			receiveChannel.waitOne(500);
		}
	}

	private ImapCommand peekCommand()
	{
		synchronized (receiveLock)
		{
			return (receiveQueue.size() > 0) ? (ImapCommand)receiveQueue.get_Item(0) : null;
		}
	}

	/**
	 * Steps: set the read timeout, read one reply, stop if it is empty or shouldStopReading says
	 * so, pick the owning command, then let it process and check the responses and signal its wait
	 * handle.
	 */
	private void executeCommand(ImapCommand command)
	{
		ImapCommand processed = null;
		try
		{
			getConnection2().getStream().setReadTimeout(command.getRemainingTimeout());

			// Status and monitor commands may stop reading at the first untagged response.
			boolean waitRest = isSpecialCommand(command);

			ImapResponse[] responses = readResponses(waitRest, command);

			ImapResponse lastResponse = (responses == null || responses.length == 0)
					? null
					: responses[responses.length - 1];

			if (lastResponse == null || shouldStopReading(waitRest, lastResponse))
			{
				return;
			}

			// Only a tagged reply supplies a tag, which is used to find the command by folder id.
			String folderId = (lastResponse.getKind() == 2)
					? lastResponse.getTag()
					: null;

			processed = selectNextCommand(lastResponse, command, folderId);

			if (processed == null)
			{
				return;
			}

			processed.setResponses(responses);
			processed.processResponse();
			processed.checkCompletion();
			processed.setWaitHandle();
		}
		catch (RuntimeException e)
		{
			processFailure(command, processed, e);
			return;
		}
	}

	private static boolean isSpecialCommand(ImapCommand command)
	{
		return (NumericConverter.isInstanceOf(command, ImapStatusCommand.class) || NumericConverter.isInstanceOf(command, ImapMonitorSession.class));
	}

	/**
	 * A continuation (kind 0) goes to the command at the head of the queue, which stays queued; a
	 * tagged reply removes the command whose folder id equals the tag; any other reply takes the
	 * next command through dequeueReceived.
	 */
	private ImapCommand selectNextCommand(ImapResponse lastResponse, ImapCommand current, String folderId)
	{
		if (lastResponse.getKind() == 0)
		{
			return current;
		}

		return (folderId == null) ? (ImapCommand)dequeueReceived() : takeCommand(folderId);
	}

	/**
	 * Never stops when all lines must be read or the connection state is 3. Otherwise it stops on
	 * an untagged last response or on a response with an empty tag.
	 */
	private boolean shouldStopReading(boolean waitAll, ImapResponse lastResponse)
	{
		if (waitAll || getConnection2().getConnectionState() == 3)
			return false;

		boolean lastClosedResponse = (lastResponse.getKind() == 1);
		boolean last = InternalStrings.isNullOrEmpty(lastResponse.getTag());
		return (lastClosedResponse || last);
	}

	/**
	 * The error goes to the command chosen for the reply, or else to the head command; thread
	 * aborts are not reported. Fatal errors dispose the connection and are rethrown, and all
	 * others are absorbed so the receive loop keeps running.
	 */
	private void processFailure(ImapCommand current, ImapCommand next, RuntimeException e)
	{
		ImapCommand target = (next != null) ? next : current;
		boolean fatal = NumericConverter.isInstanceOf(e, ThreadAbortException.class)
				|| NumericConverter.isInstanceOf(e, IoException.class)
				|| NumericConverter.isInstanceOf(e, TimeoutException.class);
		// Thread aborts, I/O errors and timeouts close the connection and are rethrown.
		if (!NumericConverter.isInstanceOf(e, ThreadAbortException.class))
		{
			failRequest(target, e);
		}

		if (fatal)
		{
			getConnection2().dispose();
			throw e;
		}

	}

	@Override
	public ChannelBase getConnection()
	{
		return getConnection2();
	}
}
