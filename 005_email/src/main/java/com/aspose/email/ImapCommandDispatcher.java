/*
 * Runs the send and receive loops of one IMAP connection over a pending-command queue guarded by
 * syncRoot. sendLoop takes a command, waits until its previous round completes, sends it and
 * enqueues it for the receive side, and repeats until the command reports done. Without pipelining
 * it also waits for the response before it takes the next command. receiveLoop peeks at the queue
 * head, reads one batch of lines with readResponses and matches the batch to a command. That match
 * is the head for getIndex() 0, otherwise by tag or by queue order; the command then stores,
 * validates and completes the batch. I/O errors and timeouts fail the current command and dispose
 * the connection.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.utils.TypeCast;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapCommandDispatcher extends CommandDispatcher
{
	/**
	 * Per-connection prefix built from the client and connection numbers; nextTag appends a
	 * counter to it.
	 */
	private final String tag;
	/**
	 * Anchored on this connection's tag; readResponses takes group 1 as the response name and
	 * group 2 as its status word.
	 */
	private final  com.aspose.email.internal.regex.ImageTagPattern tagPattern;
	/**
	 * Tried only on lines containing '{'; group 1 is parsed as a literal byte count.
	 */
	private final  com.aspose.email.internal.regex.ImageTagPattern responsePattern;
	private final Object lock = new Object();
	/**
	 * Changed only inside the lock in nextTag, so concurrent callers get distinct tags.
	 */
	private volatile int tagCounter;
	private final com.aspose.email.internal.text.AsciiEncoder converter = com.aspose.email.internal.text.AsciiEncoder.getInstance();

	public ImapCommandDispatcher(Connection connection)
	{
		super(connection);
		tag = StringHelper.format(EncodedStrings.decode(new byte[] {  }), new Object[] { connection.getClient().getClientNumber(), connection.getConnectionNumber() });
		tagPattern = new com.aspose.email.internal.regex.ImageTagPattern(StringHelper.concat((new String[] { "^(", tag, EncodedStrings.decode(new byte[] {  }) })),0);
		responsePattern = new com.aspose.email.internal.regex.ImageTagPattern(EncodedStrings.decode(new byte[] {  }),0);
	}

	public final String getTag()
	{
		return tag;
	}

	public final ImapConnection getImapConnection()
	{
		return (ImapConnection) super.getConnection();
	}

	public final String nextTag()
	{
		synchronized (lock)
		{
			// Post-increment, so the first tag uses counter value 0.
			return StringHelper.format(EncodedStrings.decode(new byte[] {  }), new Object[] { getTag(), tagCounter++ });
		}
	}
	
	/**
	 * parseStatusCode upper-cases a word before looking it up here; only indices 0 to 15 are
	 * passed through.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapper statusCodeMap =
		new com.aspose.email.internal.collections.CategoryMapper
		("",
			"",
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  })
		);

	@Override
	protected void enqueue(ProtocolCommand item)
	{
		// A null item is dropped without notifying the loops.
		if (item == null)
		{
			return;
		}

		synchronized (syncRoot)
		{
			// The item is skipped if any pending command has an equal getMailboxNameValue. This
			// keeps a command that sendLoop enqueues after every round listed at most once.
			boolean dublicate = false;
			for (ProtocolCommand com : pendingCommands)
			{
				if (StringHelper.areEqual(((ImapCommand)com).getMailboxNameValue(),((ImapCommand)item).getMailboxNameValue()))
				{
					dublicate = true;
				}
			}
			if (!dublicate)
			{
				pendingCommands.addItem(item);
			}
		}
		// The loops are notified even when the item was a duplicate.
		notifyQueued();
	}

	/**
	 * Linear search under syncRoot; removes and returns the first command whose
	 * getMailboxNameValue equals the tag, or returns null.
	 */
	protected final ImapCommand takeCommandByTag(String tag)
	{
		synchronized (syncRoot)
		{
			if (pendingCommands.size() > 0)
			{
				for (int index = 0; index < pendingCommands.size(); index++)
				{
					ImapCommand imapCommand = (ImapCommand)pendingCommands.get_Item(index);
					if (StringHelper.areEqual(tag, imapCommand.getMailboxNameValue(), EncodingUtils.getEncodingVersion()))
					{
						pendingCommands.removeAt(index);
						return imapCommand;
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
	protected void sendLoop(Object obj)
	{
		CancellationToken token = ((CancellationToken)obj).duplicate();
		ProtocolCommand command = null;
		try
		{
			while (!stopRequested)
			{
				try
				{
					// trying to fetch command
					do
					{
						// Disposal stops the loop only while it is fetching; during send rounds
						// only cancellation does.
						if (token.canBeCanceled() && token.isCancellationRequested() || isDisposed())
						{
							return;
						}

						command = nextCommandToSend();
						if (command == null)
						{
							// Nothing to send: wait up to 500 ms for sendEvent, then poll again.
							sendEvent.reset();
							sendEvent.waitOne(500);
						}
					}
					while (command == null);

					// sending to server
					do
					{
						if (token.canBeCanceled() && token.isCancellationRequested())
						{
							return;
						}

						getImapConnection().getStream().setWriteTimeout(command.getTimeout());
						// Blocks until the previous round was validated or its timeout was
						// recorded; throwIfFailed then surfaces any failure before another send.
						command.awaitCompletion();
						command.throwIfFailed();
						if (!command.isDone())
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

							command.throwIfFailed();
							// Hands the command to the receive loop, which matches its reply;
							// enqueue ignores it if it is still pending.
							enqueue(command);
						}

					}
					while (!command.isDone());

					// Without pipelining, the next command is not fetched until this one's
					// response has arrived.
					if (!PipeliningStatus.to_Boolean((getImapConnection().getClient().getPipelining())))
					{
						command.waitForResponse();
					}

					command = null;
				}
				catch (ThreadAbortException ex)
				{
					// A thread abort disposes the connection and ends the loop quietly. An
					// IOException also fails the command, a timeout is rethrown, and other runtime
					// errors fail the command while the loop continues.
					getImapConnection().dispose();
					return;
				}
				catch (IOException ioEx)
				{
					failCommand(command, ioEx);
					getImapConnection().dispose();
					return;
				}
				catch (TimeoutException timEx)
				{
					failCommand(command, timEx);
					getImapConnection().dispose();
					throw timEx;
				}
				catch (RuntimeException ex)
				{
					failCommand(command, ex);
				}

			}
		}
		finally
		{
			onSendLoopExit();
		}
	}

	@Override
	protected void receiveLoop(Object obj)
	{
		CancellationToken token = ((CancellationToken)obj).duplicate();

		try
		{
			ImapResponse[] responses;
			ImapCommand com = null;
			ImapCommand nextCommand = null;
			String caughtTag = null;
			while (!isDisposed())
			{
				do
				{
					if (token.canBeCanceled() && token.isCancellationRequested())
					{
						return;
					}

					if (isDisposed())
					{
						return;
					}

					synchronized (syncRoot)
					{
						// Only a peek; the command leaves the queue later through dequeueCommand
						// or takeCommandByTag.
						com = pendingCommands.size() > 0 ? (ImapCommand)pendingCommands.get_Item(0) : null;
					}
					if (com == null)
					{
						receiveEvent.reset();
						receiveEvent.waitOne(500);
					}
				}
				while (com == null);

				// Commands of these two types need no tagged final line, so readResponses may stop
				// after untagged lines.
				boolean nonRespTag = TypeCast.isInstanceOf(com,ImapCloseCommand.class) || TypeCast.isInstanceOf(com,ImapMonitor.class);

				try
				{
					// reading response
					getImapConnection().getStream().setReadTimeout(com.getTimeout());
					responses = readResponses(nonRespTag);

					if (responses == null || responses.length == 0)
					{
						continue;
					}
					ImapResponse lstRes = responses[responses.length - 1];

					caughtTag = null;
					// For other commands, a batch is skipped when its last line has getIndex() 1
					// or an empty name. Otherwise that name becomes the tag to look up.
					if (!nonRespTag)
					{
						if (lstRes.getIndex() != 1)
						{
							if (StringHelper.isNullOrEmpty(lstRes.getName()))
							{
								continue;
							}

							if (lstRes.getIndex() == 0)
							{
								if (com == null)
								{
									continue;
								}
							}

							caughtTag = lstRes.getName();

						}
						else
						{
							continue;
						}
					}

					// finding command by tag and store responses
					if (lstRes.getIndex() == 0)
					{
						nextCommand = com;
						if (nextCommand == null)
						{
							continue;
						}
						nextCommand.storeResponses(responses);
					}
					else
					{
						if (caughtTag == null)
						{
							nextCommand = (ImapCommand) dequeueCommand();
						}
						else
						{
							nextCommand = takeCommandByTag(caughtTag);
						}

						if (nextCommand == null)
						{
							continue;
						}

						nextCommand.storeResponses(responses);
					}

					// A validation exception reaches failCommand through the catch blocks below,
					// so complete is not called for it.
					nextCommand.validateResponse();
					nextCommand.throwIfFailed();
					nextCommand.complete();
					nextCommand = null;
				}
				catch (ThreadAbortException ex)
				{
					getImapConnection().dispose();
					throw ex;
				}
				catch (IOException ioEx)
				{
					// Fails the matched command when there is one, else the peeked head.
					failCommand(nextCommand != null ? nextCommand : com, ioEx);
					getImapConnection().dispose();
					throw ioEx;
				}
				catch (TimeoutException timEx)
				{
					failCommand(nextCommand != null ? nextCommand : com, timEx);
					getImapConnection().dispose();
					throw timEx;
				}
				catch (RuntimeException ex)
				{
					failCommand(nextCommand != null ? nextCommand : com, ex);
				}

			}

		}
		finally
		{
			onReceiveLoopExit();
		}
	}

	/**
	 * Reads CRLF-terminated lines until one ends the batch. That is a tagged line, a '+' line, or,
	 * when not streaming, an untagged line once a status 4 arrives or ignoreWaitFinalRespose is
	 * set. When a line matches responsePattern, the literal bytes are read aside and the buffer is
	 * not cleared, so the text that follows joins the same line, which then carries the literal.
	 * Bytes read past a line end are unread back to the connection.
	 */
	private ImapResponse[] readResponses(boolean ignoreWaitFinalRespose)
	{
		boolean byeReceived = false;
		int b_size = 32 * 1024;
		byte[] buffer = new byte[b_size];
		int bytes = 0;
		int bytes_ret = 0;
		boolean end_of_response = false;
		boolean flag = false;

		byte[] ldata = new byte[0];

		ByteArrayOutputStream ms = new ByteArrayOutputStream();

		List<ImapResponse> list = new List<ImapResponse>();

		while (true)
		{
			bytes = 0;
			end_of_response = false;
			try
			{
				bytes = getImapConnection().read(buffer);
			}

			catch (AuthenticationException ex)
			{
				throw new ImapException("Unable to read data from the transport connection.", ex);
			}
			// A read of zero bytes just reads again.
			if (bytes != 0)
			{
				// Copies bytes up to the first LF right after a CR; flag carries a CR across
				// reads, so a CRLF split between two reads is still found. Example: 8 bytes "A1
				// OK\r\nB" stop with bytes_ret 7, so bytes_left is 1 and "B" is unread.
				for (bytes_ret = 0; bytes_ret < bytes && !end_of_response; bytes_ret++)
				{
					ms.write(buffer[bytes_ret]);

					if (flag && buffer[bytes_ret] == '\n')
					{
						end_of_response = true;
					}

					flag = buffer[bytes_ret] == '\r';
				}

				// Incomplete line: keep reading and appending to ms.
				if (!end_of_response)
				{
					continue;
				}

				byte[] canceled = ms.toByteArray();
				int bytes_left = bytes - bytes_ret;
				if (bytes_left > 0)
				{
					// bytes after the line end are given back to the connection
					getImapConnection().unread(buffer, bytes_ret, bytes_left);
				}

				int index = 0;

				String line = converter.getString(canceled);

				if (StringHelper.indexOf(line,'{') > -1) 
				{
					com.aspose.email.internal.regex.ImageTagMatch match = responsePattern.match(line);

					if (match.isSuccess())
					{
						com.aspose.email.internal.regex.MatchGroup g = match.getGroups().get(1);
						int[] literalLength = { 0 };

						boolean parseFailed = !com.aspose.email.internal.b.NumberParser.tryParse(g.getValue(), literalLength);

						if (!parseFailed)
						{
							ldata = readLiteral(literalLength[0]);
						}
						else
						{
							throw new ImapException("Literal length parsing error: '{0}'", line);
						}

						continue;
					}
				}

				ms.reset();
				// Drops the trailing CRLF.
				String response = StringHelper.remove(line, line.length() - 2, 2);

				try
				{
					if (StringHelper.startsWith(response,"* ") || "*".equals(StringHelper.toLower(response)))
					{
						// The second word is taken as the status only when there are at least
						// three words; "* OK" alone passes null.
						String[] s = StringHelper.split(response, ' ');

						String value = null;
						if (s.length > 2)
						{
							value = s[1];
						}
						index = parseStatusCode(value);

						ImapResponse untagged = new ImapResponse("*", 1, index, response, ldata);
						list.addItem(untagged);

						// A status of 4 marks the connection state 3 and can end the batch.
						if (untagged.getLength() == 4)
						{
							byeReceived = true;
							getImapConnection().setConnectionState(3);
						}

						if (!getImapConnection().isStreaming() && byeReceived || !getImapConnection().isStreaming() && ignoreWaitFinalRespose)
						{
							break;
						}

						continue;
					}

					if (StringHelper.startsWith(response,"+ ") || "+".equals(StringHelper.toLower(response)))
					{
						// A continuation line always ends the batch, with status 16.
						list.addItem(new ImapResponse("+", 0, 16, response, ldata));
						break;
					}

					com.aspose.email.internal.regex.ImageTagMatch match = tagPattern.match(response);

					// A line that is not untagged, not a continuation and not tagged with this
					// connection's tag is rejected.
					if (!match.isSuccess())
					{
						throw new ImapException("Imap server returned an invalid response: '{0}'", response);
					}

					String name = match.getGroups().get(1).getValue();
					index = parseStatusCode(match.getGroups().get(2).getValue());
					list.addItem(new ImapResponse(name, 2, index, response, ldata));
				}

				finally
				{
					// The literal belongs only to the line it was read for.
					ldata = new byte[0];
				}
				break;
			}
		}

		ImapResponse[] arr = list.toArray(new ImapResponse[0]);
		return arr;
	}

	/**
	 * Collects exactly length bytes through a buffer of at most 32 KiB, and unreads whatever the
	 * last read returned beyond that. Example: length 10 and one read of 15 bytes store 10 and
	 * unread 5. A length below 1 returns an empty array without reading.
	 */
	private byte[] readLiteral(int length)
	{
		if (length < 1)
		{
			return new byte[0];
		}

		byte[] buffer = new byte[Math.min(length, 32 * 1024)];

		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		int bytes = 0;
		int bytes_ret = 0;

		int stored_len = 0;
		while (stored_len < length)
		{
			try
			{
				bytes = getImapConnection().read(buffer);
			}

			catch (com.aspose.email.system.exceptions.AuthenticationException ex)
			{
				throw new ImapException("Unable to read data from the transport connection.", ex);
			}
			if (bytes != 0)
			{
				for (bytes_ret = 0; bytes_ret < bytes && stored_len < length; bytes_ret++, stored_len++)
				{
					ms.write(buffer[bytes_ret]);
				}
			}
		}

		int bytes_left = bytes - bytes_ret;
		if (bytes_left > 0)
		{
			getImapConnection().unread(buffer, bytes_ret, bytes_left);
		}

		return ms.toByteArray();
	}

	private int parseStatusCode(String statusName)
	{
		String statusString = statusName;
		if (statusString == null)
		{
			statusString = "";
		}

		// Indices 0 to 15 map to themselves; any other result, for example an unknown word,
		// becomes 16.
		switch (statusCodeMap.getIndex(StringHelper.toUpper((statusString))))
		{
			case 8:
				return 8;
			case 9:
				return 9;
			case 10:
				return 10;
			case 4:
				return 4;
			case 1:
				return 1;
			case 0:
				return 0;
			case 11:
				return 11;
			case 2:
				return 2;
			case 7:
				return 7;
			case 6:
				return 6;
			case 5:
				return 5;
			case 12:
				return 12;
			case 15:
				return 15;
			case 14:
				return 14;
			case 3:
				return 3;
			case 13:
				return 13;
			default:
				return 16;
		}
	}

	@Override
	public Connection getConnection()
	{
		return getImapConnection();
	}
}
