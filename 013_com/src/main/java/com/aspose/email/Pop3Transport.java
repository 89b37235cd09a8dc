package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3Transport extends TransportBase
{

	private final TextEncoding pool = TextEncoding.getDefault();
	/// <param name="connection">The transport connection used by sender/reader threads.</param>
	public Pop3Transport(ConnectionBase connection)
	{
		super(connection);
	}

	/// <summary>
	/// Runs the sending thread body.
	/// </summary>
	@Override
	protected void runSendLoop(Object parameter)
	{
		CancellationTokenHolder token = (CancellationTokenHolder)parameter;
		QueuedCommand command = null;

		try
		{
			while (!isStopped())
			{
				try
				{
					do
					{
						// Check if we need to interrupt current loop.
						if (token.isCancelled() && token.isCancellationRequested() || isStopped())
						{
							return;
						}

						// Try to retrieve the next command candidate from the command queue.
						command = takeCommandToSend();

						if (command == null)
						{
							// There are no commands available for execution,
							// wait till there are some.
							sendEvent.reset();
							sendEvent.waitOne(500);
						}
					}
					while (command == null);

					do
					{
						// Check if we need to interrupt current loop.
						if (token.isCancelled() && token.isCancellationRequested())
						{
							return;
						}

						// Set up the timeout somehow...
						getConnection().getChannel().setWriteTimeout(command.getTimeout());

						// Prepare the command for sending.
						command.awaitCompletion();

						if (!command.isCompleted())
						{
							command.updateStatus();

							try
							{
								command.advance();

								// Execute custom logic.
								command.sendCommand();

								command.updateStatus();
							}
							finally
							{
								// Release resources.
								command.releaseResources();
							}

							command.updateStatus();

							onCommandSent(command);
						}
					}
					while (!command.isCompleted());

					// Check if command was confirmed and release command instance.
					if (!PipeliningStatus.to_Boolean(getConnection().getPool().getPipelining()))
					{
						command.complete();
					}

					command = null;
				}
				catch (ThreadAbortException e)
				{
					getConnection().dispose();
					return;
				}
				catch (IOException e)
				{
					failCommand(command, e);
					abort(e);
					return;
				}
				catch (TimeoutException e)
				{
					failCommand(command, e);
					// If command is not an instance of ResetCommand then interrupt data exchange
					// and raise Timeout exception.
					if (!com.aspose.email.internal.runtime.TypeCaster.isInstanceOf(command, ResetCommand.class))
					{
						abort(e);
					}
					return;
				}
				catch (RuntimeException e)
				{
					failCommand(command, e);
				}
			}
		}
		finally
		{
			onSendLoopExit();
		}
	}

	@Override
	protected void runReceiveLoop(Object parameter)
	{
		CancellationTokenHolder token = (CancellationTokenHolder)parameter;
		BaseCommand command = null;

		try
		{
			while (!isStopped())
			{
				try
				{
					do
					{
						// Check if we need to interrupt current loop.
						if (token.isCancelled() && token.isCancellationRequested() || isStopped())
						{
							return;
						}

						// Try to retrieve the next command candidate from the command queue.
						command = (BaseCommand) takeCommandToReceive();

						if (command == null)
						{
							// There are no commands available for execution,
							// wait till there are some.
							receiveEvent.reset();
							receiveEvent.waitOne(500);
						}
					}
					while (command == null);

					// Receive command response.
					getConnection().getChannel().setReadTimeout(command.getTimeout());

					// Execute command pre-reading operations
					command.onBeforeRead();

					// Receive command response.
					command.setResponses(readResponses(command.expectsSingleLine()));

					// Execute custom logic
					command.handleResponse();

					// Execute command post-reading operations
					command.advance();

					// Remove command from the command router.
					command.unregister();

					// NOTE: if associated command is not completed
					// after this point, it will stay in original state
					// and data from incoming servers response packet
					// may be lost or incorrectly parsed.
					// Of course, it is not expected to happen.

					command.updateStatus();
					command = null;
				}
				catch (ThreadAbortException e)
				{
					getConnection().dispose();
					throw e;
				}
				catch (IOException e)
				{
					failCommand(command, e);
					getConnection().dispose();
					throw e;
				}
				catch (TimeoutException e)
				{
					failCommand(command, e);
					getConnection().dispose();
					throw e;
				}
				catch (RuntimeException e)
				{
					failCommand(command, e);
				}
			}
		}
		finally
		{
			onReceiveLoopExit();
		}
	}

	// Reads a POP3 response. If an error or a single line is expected,
	// only one line is read; otherwise lines are read until the
	// terminating '.' line.
	private ResponseLine[] readResponses(boolean isPartial)
	{
		// Use a pooled array.
		byte[] buffer = getConnection().getPool().getBufferPool().rent(0x8000 /* 32KB */);
		int read = 0, pos = 0;

		try
		{
			List<ResponseLine> lines = new List<ResponseLine>();
			List<Byte> bytes = new List<Byte>();

			// Tells if previous byte was \r.
			boolean prevCR = false;

			// Process server data.
			for (int i; ;)
			{
				// Read data from the stream.
				try
				{
					read = getConnection().read(buffer);
				}
				catch (RuntimeException e)
				{
					throw new Pop3Exception("Unable to read data from the transport connection.", e);
				}

				if (read == 0)
				{
					continue;
				}

				// Tells if we found termination sequence.
				int stop = 0;

				// Iterate through bytes. If line termination sequence is
				// found, stop and pass line to the waiting parser thread.
				for (pos = 0; pos < read && stop == 0; pos++)
				{
					// Add byte to the buffer.
					byte b = buffer[pos];
					bytes.addItem(b);

					// Check if current byte is \n and previous one is \r.
					if (prevCR && b == '\n')
					{
						stop = 1;
					}

					// Remember if current byte is \r.
					prevCR = b == '\r';
				}

				// Search complete.
				if (stop == 0)
				{
					continue;
				}

				// Bytes of the last response line, except terminators.
				// At first line is contained along with terminators.
				byte[] lineWithData;
				com.aspose.email.internal.text.MessageBuilder sb;
				int responseKind = 0;

				// If the received block contains some more data, return it back...
				if ((read - pos) > 0)
				{
					getConnection().pushBack(buffer, pos, read - pos);
				}

				// Remove \n from the response.
				if (bytes.size() > 0 && (bytes.get_Item(bytes.size() - 1) & 0xFF) == '\n')
				{
					bytes.removeAt(bytes.size() - 1);
				}

				// Remove \r from the response.
				if (bytes.size() > 0 && (bytes.get_Item(bytes.size() - 1) & 0xFF) == '\r')
				{
					bytes.removeAt(bytes.size() - 1);
				}

				// Check if the line is dot-stuffed.
				boolean isDotStuffed = (bytes.size() > 1) && (bytes.get_Item(0) == '.');

				// Trim dots, if needed.
				if (isDotStuffed)
				{
					bytes.removeAt(0);
				}

				lineWithData = new byte[bytes.size()];

				for (i = 0; i < lineWithData.length; i++)
				{
					lineWithData[i] = bytes.get(i);
				}

				bytes.clear();

				// Create string builder for the response kind.
				sb = new com.aspose.email.internal.text.MessageBuilder();

				// Determine response kind.
				for (i = 0; i < 4; i++)
				{
					// If we get end of the response line, stop the search.
					if (i >= lineWithData.length)
					{
						break;
					}

					// Obtain current byte value.
					char c = (char)(lineWithData[i] & 0xFF);

					// If the character is whitespace, then
					// we found out response kind.
					if (com.aspose.email.internal.lang.CharUtil.isWhiteSpace(c))
					{
						break;
					}

					sb.append(c);
				}

				switch (responseCodes.getIndex(StringHelper.toUpper(sb.toString())))
				{
					case 0:
						responseKind = 1;
						break;
					case 1:
						responseKind = 2;
						break;
				}

				// POP3 errors are terminal, this is not a multi-line response or
				// received a last line of multi-line response, halt and signal
				// the thread which sent the command.
				if (responseKind == 2 || isPartial)
				{
					return new ResponseLine[] { new ResponseLine(responseKind, pool, lineWithData) };
				}
				else if ((lineWithData.length == 1) &&
					(lineWithData[0] == '.') && !isDotStuffed)
				{
					// This is an empty line with only '.' character, this means
					// terminator for all collected lines. Make a stop here.
					return lines.toArray(new ResponseLine[0]);
				}
				else
				{
					// We should wait more lines from POP3 server, so
					// add collected line to local buffer.
					lines.addItem(new ResponseLine(responseKind,
						pool, lineWithData));
				}
			}
		}
		finally
		{
			getConnection().getPool().getBufferPool().return_(buffer);
		}
	}

	// Used to analyse POP3 response codes.
	private static final com.aspose.email.internal.collections.MediaTypeTable responseCodes = new com.aspose.email.internal.collections.MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
