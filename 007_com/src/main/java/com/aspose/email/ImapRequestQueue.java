/*
 * Drives an IMAP connection with two worker loops. handleRequest takes commands from the send
 * queue, writes them and moves them to the receive queue; handleResponse reads server lines,
 * groups them into ImapLiteral batches and hands each batch to the waiting command. Both loops
 * share receiveQueue under receiveLock and wait up to 500 ms on their signals between polls until
 * they are cancelled or disposed. Replies are matched to commands by tag, built by nextTag from a
 * per-connection prefix and a counter, while idle and monitor commands take replies in queue
 * order.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Group;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapRequestQueue extends RequestQueue
{
	/**
	 * Built once from the tag prefix setting and the connection id; every tag, and the
	 * tagged-reply pattern, starts with it.
	 */
	private final String prefix;
	private final Regex taggedResponsePattern;
	private final Regex literalPattern;
	private final Object tagLock = new Object();
	private volatile int tagCounter;
	private final TextEncoding textDecoder = TextEncoding.getDefaultEncoding();
	/**
	 * Keyword table for parseResponseType: a keyword's position in this list is the code it maps
	 * to.
	 */
	private static final KeywordLookup commandTypes = new KeywordLookup(
		"",
		"",
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}),
		beg.a(new byte[]{}));

	public String getPrefix()
	{
		return this.prefix;
	}

	public ImapRequestQueue(BaseConnection baseConnection)
	{
		super(baseConnection);
		this.prefix = StringHelper.format(beg.a(new byte[]{}),
				new Object[] { ResponseCodeFormatter.toText(baseConnection.getSettings().getTagPrefix()),
						ResponseCodeFormatter.toText(baseConnection.getId()) });
		// Tagged replies are recognized only when they begin with this connection's prefix;
		// readResponses rejects lines that fail this match.
		this.taggedResponsePattern = new Regex(StringHelper.concat(new String[] { "^(", this.prefix, beg.a(new byte[]{}) }), 0);
		this.literalPattern = new Regex(beg.a(new byte[]{}), 0);
	}

	public String nextTag()
	{
		String tag;
		// The lock makes reading and incrementing tagCounter one step, so two threads never get
		// the same tag; the first tag uses counter 0.
		synchronized (this.tagLock)
		{
			tag = StringHelper.format(beg.a(new byte[]{}),
					new Object[] { getPrefix(), ResponseCodeFormatter.toText(this.tagCounter++) });
		}
		return tag;
	}

	@Override
	protected void enqueueReceive(QueuedCommand command)
	{
		if (command == null)
		{
			return;
		}
		synchronized (this.receiveLock)
		{
			// A command already queued under the same getFolderPath value is not added again; an
			// authenticate command comes through here after each step while it still sits in the
			// queue.
			boolean alreadyQueued = false;
			for (QueuedCommand queued : (Iterable<QueuedCommand>)this.receiveQueue)
			{
				if (StringHelper.areEqual(((ImapCommand)queued).getFolderPath(), ((ImapCommand)command).getFolderPath()))
				{
					alreadyQueued = true;
				}
			}
			if (!alreadyQueued)
			{
				this.receiveQueue.addItem(command);
			}
		}
		// The receiver is woken even when nothing was added.
		notifyReceiver();
	}

	@Override
	protected void handleRequest(Object obj)
	{
		CancellationToken cancellationToken = ((CancellationToken)obj).getToken();
		try
		{
			QueuedCommand command = null;
			while (!this.disposed)
			{
				try
				{
					if (cancellationToken.canBeCanceled() && cancellationToken.isCancellationRequested() || isDisposed())
					{
						return;
					}
					// With nothing to send, the loop waits up to 500 ms on sendSignal and then
					// polls again.
					command = dequeueSend();
					if (command == null)
					{
						this.sendSignal.reset();
						this.sendSignal.waitOne(500);
					}
					if (command == null)
					{
						continue;
					}
					// One command may need several sends. Each pass waits in awaitReady, sends if
					// the command is not yet completed and queues it for receiving, and the loop
					// ends only when the command reports completion.
					while (true)
					{
						if (cancellationToken.canBeCanceled() && cancellationToken.isCancellationRequested())
						{
							return;
						}
						getConnection().getSocket().setWriteTimeout(command.getTimeout());
						command.awaitReady();
						command.checkState();
						if (!command.isCompleted())
						{
							try
							{
								command.beginSend();
								command.send();
							}
							finally
							{
								command.endSend();
							}
							command.checkState();
							enqueueReceive(command);
						}
						if (command.isCompleted())
						{
							// Without pipelining, the loop waits for this command to finish before
							// it takes the next one.
							if (!PipeliningStatus
									.to_Boolean(getConnection().getSettings().getPipelining()))
							{
								command.waitForCompletion();
							}
							command = null;
							break;
						}
					}
				}
				catch (ThreadAbortException ex)
				{
					// A thread abort disposes the connection and ends the loop without reporting
					// to the command.
					getConnection().dispose();
					return;
				}
				catch (IOException ex)
				{
					// I/O failures are reported for the current command, then the connection is
					// disposed and the loop stops; timeouts do the same but rethrow.
					onDisconnected(command, ex);
					getConnection().dispose();
					return;
				}
				catch (TimeoutException ex)
				{
					onDisconnected(command, ex);
					getConnection().dispose();
					throw ex;
				}
				catch (RuntimeException ex)
				{
					// Any other runtime error is reported, and the loop goes on with the next
					// command.
					onDisconnected(command, ex);
				}
			}
		}
		finally
		{
			// clearSendWorker runs on every exit, including the rethrown timeout.
			clearSendWorker();
		}
	}

	/**
	 * Removes and returns the first receive-queue command whose getFolderPath equals the tag under
	 * CharsetRegistry's comparison; returns null when none matches.
	 */
	protected final ImapCommand takeCommandByTag(String str)
	{
		synchronized (this.receiveLock)
		{
			if (this.receiveQueue.size() > 0)
			{
				for (int i = 0; i < this.receiveQueue.size(); i++)
				{
					ImapCommand imapCommand = (ImapCommand)this.receiveQueue.get_Item(i);
					if (StringHelper.areEqual(str, imapCommand.getFolderPath(), CharsetRegistry.getComparison()))
					{
						this.receiveQueue.removeAt(i);
						return imapCommand;
					}
				}
			}
			return null;
		}
	}

	@Override
	protected void handleResponse(Object obj)
	{
		CancellationToken cancellationToken = ((CancellationToken)obj).getToken();
		try
		{
			ImapCommand imapCommand = null;
			ImapCommand imapCommand2 = null;
			while (!isDisposed())
			{
				if (cancellationToken.canBeCanceled() && cancellationToken.isCancellationRequested() || isDisposed())
				{
					return;
				}
				synchronized (this.receiveLock)
				{
					// Peeks at the queue head without removing it; the head sets the read timeout
					// and whether replies are read in idle mode.
					imapCommand2 = this.receiveQueue.size() > 0 ? (ImapCommand)this.receiveQueue.get_Item(0) : null;
				}
				if (imapCommand2 == null)
				{
					this.receiveSignal.reset();
					this.receiveSignal.waitOne(500);
				}
				if (imapCommand2 == null)
				{
					continue;
				}
				// Idle and monitor commands take replies in queue order rather than by tag.
				boolean flag = ResponseCodeFormatter.isInstance(imapCommand2, ImapIdleCommand.class) || ResponseCodeFormatter.isInstance(imapCommand2, ImapMonitorThread.class);
				try
				{
					ImapLiteral[] array;
					getConnection().getSocket().setReadTimeout(imapCommand2.getTimeout());
					// An empty batch is ignored, and the loop reads again.
					if ((array = readResponses(flag)) == null || array.length == 0)
					{
						continue;
					}
					ImapLiteral imapLiteral = array[array.length - 1];
					String str = null;
					if (!flag)
					{
						// Outside idle mode, a batch that ends in offset 1 or in a line with an
						// empty section is dropped.
						if (imapLiteral.getOffset() == 1)
						{
							continue;
						}
						if (StringHelper.isNullOrEmpty(imapLiteral.getSection()))
						{
							continue;
						}
						if (imapLiteral.getOffset() == 0 && imapCommand2 == null)
						{
							continue;
						}
						str = imapLiteral.getSection();
					}
					// An offset 0 reply goes to the head command, which stays queued for its next
					// round. Other replies remove their command, by tag or, in idle mode, from the
					// front of the queue.
					if (imapLiteral.getOffset() == 0)
					{
						imapCommand = imapCommand2;
						if (imapCommand2 != null)
						{
							imapCommand.storeResponses(array);
						}
						else
						{
							continue;
						}
					}
					else
					{
						if (str == null)
						{
							imapCommand = (ImapCommand)dequeueReceive();
						}
						else
						{
							imapCommand = takeCommandByTag(str);
						}
						if (imapCommand != null)
						{
							imapCommand.storeResponses(array);
						}
						else
						{
							continue;
						}
					}
					imapCommand.processResponse();
					imapCommand.checkState();
					imapCommand.notifyCompleted();
					// Clearing imapCommand makes an error in the next pass be reported against
					// that pass's queue head, not against this command.
					imapCommand = null;
				}
				catch (ThreadAbortException tae)
				{
					getConnection().dispose();
					throw tae;
				}
				catch (IOException e)
				{
					// I/O errors and timeouts are reported for the matched command, or else the
					// queue head; then the connection is disposed and the error rethrown.
					onDisconnected(imapCommand != null ? imapCommand : imapCommand2, e);
					getConnection().dispose();
					throw e;
				}
				catch (TimeoutException toe)
				{
					onDisconnected(imapCommand != null ? imapCommand : imapCommand2, toe);
					getConnection().dispose();
					throw toe;
				}
				catch (RuntimeException ex)
				{
					// Other runtime errors are reported, and reading continues.
					onDisconnected(imapCommand != null ? imapCommand : imapCommand2, ex);
				}
			}
		}
		finally
		{
			clearReceiveWorker();
		}
	}

	/**
	 * Reads one server response. Untagged lines build up until a continuation or tagged line ends
	 * the batch, and that line comes last in the returned array.
	 */
	private ImapLiteral[] readResponses(boolean idle)
	{
		boolean byeReceived = false;
		byte[] buffer = new byte[8192 * 4];
		// Holds 1 while the previous byte was CR (13), so a following LF (10) ends the line, even
		// across separate reads.
		int lastWasCr = 0;
		byte[] literal = new byte[0];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		List<ImapLiteral> list = new List<ImapLiteral>();
		while (true)
		{
			int count;
			try
			{
				count = getConnection().read2(buffer);
			}
			catch (AuthenticationException ex)
			{
				throw new ImapException("Unable to read data from the transport connection.", ex);
			}
			// A zero-byte read just loops and reads again.
			if (count != 0)
			{
				boolean lineComplete = false;
				int index;
				for (index = 0; index < count && !lineComplete; index++)
				{
					byte b = buffer[index];
					outputStream.write(b);
					if (lastWasCr != 0 && b == 10)
					{
						lineComplete = true;
					}
					lastWasCr = b == 13 ? 1 : 0;
				}
				if (lineComplete)
				{
					int remaining;
					if ((remaining = count - index) > 0)
					{
						// hand the bytes after the line back to the connection
						getConnection().writeBytesSynced(buffer, index, remaining);
					}
					byte[] lineBytes = outputStream.toByteArray();
					String line = this.textDecoder.getString(lineBytes);
					// A line with a literal marker gets its literal read at once. The stream is
					// not reset, so the text after the literal is appended to the same line.
					if (StringHelper.indexOf(line, '{') >= 0)
					{
						Match literalMatch = this.literalPattern.match(line);
						if (literalMatch.isSuccess())
						{
							Group lengthGroup = literalMatch.getGroups().get(1);
							// The single-element array receives the parsed length as tryParse's
							// out value.
							int[] length = { 0 };
							if (!IntConverter.tryParse(lengthGroup.getValue(), length))
							{
								throw new ImapException("Literal length parsing error: '{0}'", line);
							}
							literal = readLiteral(length[0]);
							continue;
						}
					}
					outputStream.reset();
					// Drops the trailing CR LF. For example, "* FOO bar\r\n" becomes "* FOO bar",
					// and its second word "FOO" is the keyword looked up.
					String text = StringHelper.remove(line, line.length() - 2, 2);
					if (StringHelper.startsWith(text, "* ") || "*".equals(StringHelper.trim(text)))
					{
						String[] parts = StringHelper.split(text, ' ');
						String str = null;
						// With only two words, such as "* FOO", str stays null.
						if (parts.length > 2)
						{
							str = parts[1];
						}
						int code = parseResponseType(str);
						ImapLiteral imapLiteral = new ImapLiteral("*", 1,
								code, text, literal);
						list.addItem(imapLiteral);
						// An untagged line with index 4 sets connection state 3 and flags
						// byeReceived.
						if (imapLiteral.getIndex() == 4)
						{
							byeReceived = true;
							((ImapConnection)getConnection()).setState(3);
						}
						// After an untagged line, reading stops only when the connection has
						// dropped and either byeReceived is set or the read is in idle mode.
						if ((getConnection().isConnected() || !byeReceived) && (getConnection().isConnected() || !idle))
						{
							// keep reading until the response is finished
							literal = new byte[0];
							continue;
						}
					}
					else if (StringHelper.startsWith(text, "+ ") || "+".equals(StringHelper.trim(text)))
					{
						// A continuation line ends the batch with keyword code 16.
						ImapLiteral imapLiteral2 = new ImapLiteral("+", 0,
								16, text, literal);
						list.addItem(imapLiteral2);
					}
					else
					{
						Match tagMatch;
						// A line that is not untagged, not a continuation and not tagged with this
						// queue's prefix raises ImapException.
						if (!(tagMatch = this.taggedResponsePattern.match(text)).isSuccess())
						{
							throw new ImapException("Imap server returned an invalid response: '{0}'", text);
						}
						Group tagGroup = tagMatch.getGroups().get(1);
						String tag = tagGroup.getValue();
						Group codeGroup = tagMatch.getGroups().get(2);
						int code = parseResponseType(codeGroup.getValue());
						ImapLiteral imapLiteral3 = new ImapLiteral(tag,
								2, code, text, literal);
						list.addItem(imapLiteral3);
					}
					break;
				}
			}
		}
		return (ImapLiteral[])list.toArray(new ImapLiteral[0]);
	}

	/**
	 * Reads exactly i literal bytes and retries on zero-byte reads. Example: with i = 10, a read
	 * of 25 bytes copies 10, leaves index at 10 and hands the other 15 back to the connection. A
	 * zero or negative length returns an empty array without reading.
	 */
	private byte[] readLiteral(int i)
	{
		if (i <= 0)
		{
			return new byte[0];
		}
		// The buffer never exceeds 32768 bytes, so a larger literal takes several reads.
		byte[] buffer = new byte[Math.min(i, 8192 * 4)];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		int total = 0;
		int read = 0;
		int index = 0;
		while (total < i)
		{
			try
			{
				read = getConnection().read2(buffer);
			}
			catch (AuthenticationException ex)
			{
				throw new ImapException("Unable to read data from the transport connection.", ex);
			}
			if (read == 0)
			{
				continue;
			}
			int position = 0;
			while (position < read && total < i)
			{
				byte b = buffer[position];
				outputStream.write(b);
				total++;
				position++;
				index = position;
			}
		}
		int remaining;
		if ((remaining = read - index) > 0)
		{
			getConnection().writeBytesSynced(buffer, index, remaining);
		}
		byte[] data = outputStream.toByteArray();
		return data;
	}

	/**
	 * Maps a keyword, compared in upper case, to its position 0 to 15 in commandTypes; null is
	 * looked up as an empty string, and any other position gives 16.
	 */
	private int parseResponseType(String value)
	{
		String str = value;
		if (value == null)
		{
			str = "";
		}
		switch (commandTypes.indexOf(StringHelper.toUpperInvariant(str)))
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
}
