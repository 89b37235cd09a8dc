/*
 * Runs the send and receive loops for a tagged IMAP connection, with or without pipelining.
 * onSendTick takes commands from the send queue, prepares and sends each until it reports done,
 * and puts it on the receive queue; without pipelining it then waits for the response before
 * taking the next command. onReceiveTick peeks at the head of the receive queue and reads one
 * batch through readResponses, which splits the stream into CRLF lines and pulls in literals
 * through readLiteral. It then picks the command by tag or queue position and hands it the batch
 * to validate and complete. Both loops poll every 500 ms, stop on cancellation or disposal, and
 * dispose the folder on I/O, timeout or thread-abort failures.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.regex.MatchGroup;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapPipelineProcessor extends ConnectionWorker
{
	/**
	 * Formatted once from the configuration id and the connection id; nextTag and tagPattern both
	 * build on it, so tags this connection sends can be recognized in its responses.
	 */
	private final String tagPrefix;
	/**
	 * Anchored at the line start and beginning with the tag prefix; group 1 supplies the tag and
	 * group 2 the status word given to parseResponseCode.
	 */
	private final HtmlTagScanner tagPattern;
	/**
	 * Applied only to lines containing '{'; group 1 must parse as the literal's byte count.
	 */
	private final HtmlTagScanner literalPattern;
	private final Object lock = new Object();
	/**
	 * Advanced only inside the lock in nextTag; volatile alone would not make the post-increment
	 * atomic.
	 */
	private volatile int tagCounter;
	private final EncodingProvider decoder = EncodingProvider.getDefault();


	/**
	 * Entry positions 0 to 15 are the response types returned by parseResponseCode; a key not
	 * found gives 16.
	 */
	private static final CategoryMapping RESPONSE_TYPE_MAP = new CategoryMapping(
		"",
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
	 Initializes a new instance of the class.
	 
	 @param folder Imap connection
	*/
	public ImapPipelineProcessor(ConnectionBase folder)
	{
		super(folder);

		tagPrefix = StringHelper.format(StringDecoder.decode(new byte[] {}), 
				new Object[]{folder.getConfiguration().getId(), folder.getConnectionId()});
		tagPattern = new HtmlTagScanner(StringHelper.concat(new String[] { "^(", tagPrefix, StringDecoder.decode(new byte[] {}) }), 0);
		literalPattern = new HtmlTagScanner(StringDecoder.decode(new byte[] {}), 0);
	}

	/** 
	 Gets tag prefix for the command pipelining/persistent IMAP connection.
	*/
	public final String getTagPrefix()
	{
		return this.tagPrefix;
	}

	/** 
	 Gets the  IMAP connection.
	*/
	public final ImapFolder getImapFolder()
	{
		return (ImapFolder) super.getConnection();
	}

	/** 
	 Generates the next tag for IMAP commands
	*/
	public final String nextTag()
	{
		synchronized (lock)
		{
			// Each call uses the counter's current value and then advances it, so successive calls
			// on one processor use counter values 0, 1, 2 and so on.
			String result = StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[]{getTagPrefix(), tagCounter++});
			return result;
		}
	}

	@Override
	protected void enqueueReceive(ImapCommand2 command)
	{
		if (command == null)
		{
			return;
		}
		synchronized (this.receiveLock)
		{
			// A command is added only if no queued command has an equal folder name;
			// startReceiving is called in either case.
			boolean found = false;
			for (ImapCommand2 c : receiveQueue)
			{
				if (StringHelper.areEqual(((ImapResponseCommand) c).getFolderName(),
						((ImapResponseCommand) command).getFolderName()))
				{
					found = true;
				}
			}
			if (!found)
			{
				this.receiveQueue.addItem(command);
			}
		}
		this.startReceiving();
	}

	/** 
	 Retrieves a command based on its tag (command identifier)
	 
	 @param tag The tag to find the command.
	 @return The corresponding command or null if not discovered.
	*/
	protected final ImapResponseCommand takeCommandByTag(String tag)
	{
		ImapResponseCommand result;
		synchronized (this.receiveLock)
		{
			if (this.receiveQueue.size() > 0)
			{
				// Searched front to back; the first command whose folder name equals the tag is
				// removed and returned, and later matches stay queued.
				for (int index = 0; index < this.receiveQueue.size(); index++)
				{
					result = (ImapResponseCommand) this.receiveQueue.get_Item(index);
					if (StringHelper.equals(tag, result.getFolderName(), EncodingUtils.getDefaultCodePageType()))
					{
						this.receiveQueue.removeAt(index);
						return result;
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
	protected void onSendTick(Object param)
	{
		// A copy of the token passed as the timer parameter is what the loop polls for
		// cancellation.
		CancellationToken token = ((CancellationToken) param).copy();
		ImapCommand2 currentCommand = null;
		try
		{
			while (!disposed)
			{
				try
				{
					// wait for the next command to send
					do
					{
						// Cancellation counts only when the token can be canceled; disposal also
						// ends the loop.
						if (token.canBeCanceled() && token.isCancellationRequested() || isDisposed())
						{
							return;
						}
						currentCommand = dequeueSend();
						if (currentCommand == null)
						{
							// Reset before waiting, so only a signal after this point or the 500
							// ms timeout wakes the loop to try the queue again.
							sendEvent.reset();
							sendEvent.waitOne(500);
						}
					}
					while (currentCommand == null);

					do
					{
						if (token.canBeCanceled() && token.isCancellationRequested())
						{
							return;
						}
						// The socket write timeout follows each command's own timeout.
						getImapFolder().getSocket().setWriteTimeout(currentCommand.getTimeout());

						currentCommand.prepare();
						// State is refreshed after prepare so isDone is current; a command already
						// done is neither sent nor queued for receive.
						currentCommand.refreshState();

						// Send the command only when the current command is not done
						if (!currentCommand.isDone())
						{
							try
							{
								currentCommand.beginSend();
								currentCommand.send();
							}
							finally
							{
								// endSend runs even when beginSend or send throws; the exception
								// then reaches the handlers below.
								currentCommand.endSend();
							}
							currentCommand.refreshState();
							// A command may go through several send rounds, each followed by
							// enqueueReceive, until it reports done.
							this.enqueueReceive(currentCommand);
						}
					}
					while (!currentCommand.isDone());

					// without pipelining, handle one command at a time
					if (!PipeliningStatus.to_Boolean(getImapFolder().getConfiguration().getPipelining()))
					{
						// Without pipelining, the next command is not taken until this one's
						// response has been handled.
						currentCommand.waitForResponse();
					}
					currentCommand = null;
				}
				catch (ThreadAbortException ex)
				{
					// A thread abort disposes the connection and ends the loop without completing
					// the current command.
					this.getImapFolder().dispose();
					return;
				}
				catch (IOException ex)
				{
					// An I/O failure completes the current command with the error, disposes the
					// connection and ends the loop without rethrowing; a timeout does the same but
					// rethrows.
					completeRequest(currentCommand, ex);
					this.getImapFolder().dispose();
					return;
				}
				catch (TimeoutException tex)
				{
					completeRequest(currentCommand, tex);
					this.getImapFolder().dispose();
					throw tex;
				}
				catch (RuntimeException ex)
				{
					// Other runtime errors only complete the command, and the loop takes the next
					// one.
					completeRequest(currentCommand, ex);
				}
			}
		}
		finally
		{
			// The send timer is reset however the loop ends.
			this.resetSendTimer();
		}
	}

	@Override
	protected void onReceiveTick(Object param)
	{
		CancellationToken token = ((CancellationToken) param).copy();
		try
		{ // IMAP Response
			ImapResponseCommand currentCommand = null;
			while (!isDisposed())
			{
				ImapResponseCommand command;
				do
				{
					if (token.canBeCanceled() && token.isCancellationRequested() || isDisposed())
					{
						return;
					}
					synchronized (this.receiveLock)
					{
						// The head is only peeked here; dequeueReceive or takeCommandByTag removes
						// it later, and at offset 0 it stays queued.
						command = this.receiveQueue.size() > 0
								? (ImapResponseCommand) this.receiveQueue.get_Item(0)
								: null;
					}
					if (command == null)
					{
						receiveEvent.reset();
						receiveEvent.waitOne(500);
					}
				}
				while (command == null);

				// User and session commands skip the tag checks below, and on a non-persistent
				// connection their read stops after the first untagged line.
				boolean isUserCommand = TypeHelper.isInstance(command, ImapUserCommand.class)
						|| TypeHelper.isInstance(command, ImapCommandSession.class);

				try
				{
					getImapFolder().getSocket().setReadTimeout(command.getTimeout());
					ImapLiteralPart[] imapResponse = readResponses(isUserCommand);

					if (imapResponse != null && imapResponse.length != 0)
					{
						ImapLiteralPart literalPart = imapResponse[imapResponse.length - 1];
						String commandId = null;
						if (!isUserCommand)
						{
							// For other commands, a batch whose last part has offset 1 or no tag
							// is skipped, and the command stays queued for the next batch.
							if (literalPart.getOffset() == 1 || StringHelper.isNullOrEmpty(literalPart.getTag())
									|| literalPart.getOffset() == 0 && command == null)
							{
								continue;
							}
							commandId = literalPart.getTag();
						}

						// At offset 0 the responses go to the peeked head command, which is not
						// removed from the queue.
						if (literalPart.getOffset() == 0)
						{
							currentCommand = command;
							// If there is no command, there will be no result to store
							if (currentCommand == null)
							{
								continue;
							}
							else
							{
								currentCommand.setResponses(imapResponse);
							}
						}
						else
						{
							// find corresponding command or null
							if (commandId == null)
							{
								// User and session commands have no tag id, so they take the next
								// queued command; others are matched by tag.
								currentCommand = (ImapResponseCommand) dequeueReceive();
							}
							else
							{
								currentCommand = this.takeCommandByTag(commandId);
							}

							if (currentCommand == null)
							{
								// not found the corresponding receive command, continue
								continue;
							}
							else
							{
								currentCommand.setResponses(imapResponse);
							}
						}

						// check validity
						currentCommand.validateResponse();

						// These run only after validateResponse returns; if it throws, the
						// RuntimeException handler completes the command with that error instead.
						currentCommand.refreshState();
						currentCommand.notifyCompleted();
						currentCommand = null; // Reset
					}
				}
				catch (ThreadAbortException ex)
				{
					this.getImapFolder().dispose();
					throw ex;
				}
				catch (IOException ex)
				{
					// The error goes to the matched command if one was taken, otherwise to the
					// peeked head.
					completeRequest(((currentCommand != null) ? currentCommand : command), ex);
					this.getImapFolder().dispose();
					throw ex;
				}
				catch (TimeoutException tex)
				{
					completeRequest(((currentCommand != null) ? currentCommand : command), tex);
					this.getImapFolder().dispose();
					throw tex;
				}
				catch (RuntimeException ex)
				{
					// Other runtime errors complete the command, and the loop goes on with the
					// next batch.
					completeRequest(((currentCommand != null) ? currentCommand : command), ex);
				}
			}
		}
		finally
		{
			// The receive timer is reset on every exit, including rethrown exceptions.
			this.resetReceiveTimer();
		}
	}

	/**
	 * Reads lines until a batch ends: untagged lines are collected and reading goes on, a '+' line
	 * or a line matching tagPattern ends the batch, and any other line throws ImapException. Each
	 * part carries the literal read just before its line, if any.
	 */
	private ImapLiteralPart[] readResponses(boolean isUserCommand)
	{
		boolean leaveLoop = false;
		// Reads come in chunks of up to 32 KiB; bytes after the first CRLF are pushed back with
		// unread, so the next line or literal starts at the right byte.
		byte[] buffer = new byte[1024 * 32];
		int lfCount = 0;
		int leadingCRLFCount = 0;
		byte[] literal = new byte[0];
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		List<ImapLiteralPart> args = new List<ImapLiteralPart>();

		// Kept across reads, so a CR ending one chunk and an LF starting the next still close the
		// line.
		boolean wasCR = false;
		while (true)
		{
			int actual;

			try
			{
				actual = this.getImapFolder().read(buffer);
			}
			catch (AuthenticationException ex)
			{
				throw new ImapException("Unable to read data from the transport connection.", ex);
			}

			if (actual == 0)
			{
				// A zero-byte read simply reads again.
				continue; // empty buffer collected.
			}

			// copy the buffer data up to and including the first CRLF
			boolean complete = false;
			int i;
			for (i = 0; i < actual && !complete; i++)
			{
				byte value = buffer[i];
				os.write(value);

				// check newline
				if (wasCR && value == 10)
				{
					complete = true;
				}
				wasCR = value == 13;
			}

			if (complete)
			{
				// Give the ending buffer back to the stream
				int avails = actual - i;
				// Example: a 100-byte read whose LF is at index 39 leaves i at 40, so 60 bytes are
				// unread.
				if (avails > 0)
				{
					this.getImapFolder().unread(buffer, i, avails);
				}

				byte[] bytes = os.toByteArray();
				String s = decoder.getString(bytes);
				// For a line matching literalPattern, that many raw bytes are read next. The text
				// so far stays in os, and reading continues so the text after the literal joins
				// the same line.
				if (StringHelper.indexOf(s, '{') > -1)
				{
					HtmlTag m = literalPattern.match(s);

					if (m.isSuccess())
					{
						MatchGroup literalSize = m.getGroups().get(1);
						int[] size = { 0 };
						boolean result = GenderHelper.tryParse(literalSize.getValue(), size);
						if (result == true)
						{
							literal = readLiteral(size[0]);
							continue;
						}
						else
						{
							// A count that does not parse throws with the whole line text.
							throw new ImapException("Literal length parsing error: '{0}'", s);
						}
					}
				}

				// Reset the OutputStream
				os.reset();

				// Drops the final two characters, the CRLF, from the decoded line.
				String responseCodeText = StringHelper.remove(s, s.length() - 2, 2);
				String tag = null;
				int responseType;

				try
				{
					if (StringHelper.startsWith(responseCodeText, "* ")
							|| "*".equals(StringHelper.trim(responseCodeText)))
					{
						String[] codeParts = StringHelper.split(responseCodeText, ' ');
						// The tag stays null unless the line has at least three space-separated
						// parts; then the second part, such as OK in "* OK [x]", is the response
						// code.
						if (codeParts.length > 2)
						{
							tag = codeParts[1];
						}

						responseType = parseResponseCode(tag);

						ImapLiteralPart lp = new ImapLiteralPart("*", 1, responseType, responseCodeText, literal);
						args.addItem(lp);

						// Enter abort mode.
						if (lp.getLiteralSize() == 4)
						{
							// Literal size 4 on an untagged line marks the batch to end and sets
							// folder state 3.
							leaveLoop = true;
							this.getImapFolder().setState(3);
						}

						// Only a non-persistent connection stops here, when leaveLoop is set or
						// for user commands; otherwise untagged lines keep collecting until a
						// tagged or '+' line.
						if ((!this.getImapFolder().isPersistent() && leaveLoop) || (!this.getImapFolder().isPersistent() && isUserCommand))
						{
							break;
						}
						continue;
					}
					else if (StringHelper.startsWith(responseCodeText, "+ ")
							|| "+".equals(StringHelper.trim(responseCodeText)))
					{
						// A continuation line ends the batch with response type 16.
						ImapLiteralPart lp1 = new ImapLiteralPart("+", 0, 16, responseCodeText, literal);
						args.addItem(lp1);
						break;
					}
					else
					{
						// A line not starting with '*' or '+' must match this connection's tag
						// pattern, or the whole batch fails.
						HtmlTag m = tagPattern.match(responseCodeText);
						if (m.isSuccess())
						{
							// Extract IMAP status
							tag = m.getGroups().get(1).getValue();
							// Extract IMAP response code
							responseType = this.parseResponseCode(m.getGroups().get(2).getValue());
							args.addItem(new ImapLiteralPart(tag, 2, responseType, responseCodeText,
									literal));
						}
						else
						{
							throw new ImapException("Imap server returned an invalid response: '{0}'",
									responseCodeText);
						}
					}

					break;
				}
				finally
				{
					// Cleared after every line, so a literal attaches only to the line that
					// completes after it.
					literal = new byte[0];
				}
			}
		}

		return args.toArray(new ImapLiteralPart[0]);
	}

	private byte[] readLiteral(int size)
	{
		// Zero or negative sizes read nothing and leave the stream untouched.
		if (size < 1)
		{
			return new byte[0];
		}

		// A buffer to hold binary data
		byte[] buffer = new byte[Math.min(size, 1024 * 32)];
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		int i = 0;
		int actual = 0;
		int j = 0;

		while (i < size)
		{
			try
			{
				actual = this.getImapFolder().read(buffer);
			}
			catch (AuthenticationException ex)
			{
				throw new ImapException("Unable to read data from the transport connection.", ex);
			}

			if (actual == 0)
			{
				continue;
			}

			// i counts bytes copied across all reads; copying stops exactly at size.
			for (j = 0; j < actual && i < size; j++, i++)
			{
				os.write(buffer[j]);
			}
		}

		// Bytes past the literal in the final read are given back. Example: size 10 and one
		// 25-byte read copy 10 bytes, leaving j at 10 and 15 bytes to unread.
		int remaining = actual - j;
		if (remaining > 0)
		{
			// give the unused bytes back to the stream
			this.getImapFolder().unread(buffer, j, remaining);
		}

		return os.toByteArray();
	}

	/** 
	 Discover integer response code based on string response code
	 
	 @param str The string response code.
	 @return Integer response code.
	*/
	private int parseResponseCode(String str)
	{
		// A null code, from an untagged line with fewer than three parts, is looked up as an empty
		// string.
		if (str == null)
		{
			str = "";
		}
		// Lookup uses upper-cased text, so "ok" and "OK" find the same entry.
		String key = StringHelper.toUpper(str);
		// Indexes 0 to 15 return themselves; any other result, including not found, gives 16, the
		// same type used for continuation lines.
		switch (RESPONSE_TYPE_MAP.indexOf(key))
		{
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 6;
		case 7:
			return 7;
		case 8:
			return 8;
		case 9:
			return 9;
		case 10:
			return 10;
		case 11:
			return 11;
		case 12:
			return 12;
		case 13:
			return 13;
		case 14:
			return 14;
		case 15:
			return 15;
		default:
			return 16;
		}
	}

	@Override
	public ConnectionBase getConnection()
	{
		// Returns the connection typed as ImapFolder, through the same cast as getImapFolder.
		return getImapFolder();
	}

}
