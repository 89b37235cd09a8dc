/*
 * Runs the writer and reader loops of an SMTP connection and parses raw reply bytes into SmtpReply
 * objects. The writer takes queued commands, writes each one, and passes unfinished commands to
 * the read queue; without pipelining it waits for each command to complete before taking the next.
 * The reader takes those commands, reads a full multi-line reply with readReplies, and lets the
 * command check and complete it. Parsing is a resumable state machine whose position is kept in
 * volatile fields between calls, so a reply split across socket reads continues where it stopped.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpReplyReader extends CommandProcessorBase
{
	@Override
	protected void runWriter(Object state)
	{
		final CancellationToken token = ((CancellationToken)state).createCopy();
		ImapPendingCommand activeCommand = null;
		try
		{
			while (!isStopped())
			{
				try
				{
					do
					{
						// The loop ends only when the token is both disposed and cancelled, or
						// when the processor is stopped; otherwise it waits up to 500 ms on the
						// write signal for a command.
						if((token.isDisposed()&&token.isCancellationRequested()) || isStopped())
							return;

						activeCommand = takeWriteCommand();
						if(activeCommand == null)
						{
							writeSignal.reset();
							writeSignal.waitOne(500);
						}
					} while(activeCommand == null);

					// A command may need several write rounds; after each round that leaves it
					// unfinished, it prepares its next step and is queued for reading.
					do
					{
						if((token.isDisposed()&&token.isCancellationRequested()))
							return;

						getConnection().getStream().setWriteTimeout(activeCommand.getTimeout());
						activeCommand.writeCommand();
						activeCommand.checkCanceled();

						if(!activeCommand.isDone())
						{
							activeCommand.prepareNext();
							activeCommand.checkCanceled();
							enqueueRead(activeCommand);
						}
					} while(!activeCommand.isDone());

					if(!PipeliningStatus.to_Boolean(getConnection().getSettings().getPipelining()))
					{
						activeCommand.waitForCompletion();
					}

					activeCommand = null;
				}
				catch (ThreadAbortException e)
				{
					// An IO error or thread abort disposes the connection and ends the loop. A
					// timeout does the same but rethrows. Any other runtime error fails only the
					// current command, and the loop goes on.
					getConnection().dispose();
					return;
				}
				catch (IOException error)
				{
					fail(activeCommand, error);
					getConnection().dispose();
					return;
				}
				catch (TimeoutException timeout)
				{
					fail(activeCommand, timeout);
					getConnection().dispose();
					throw timeout;
				}
				catch (RuntimeException error)
				{
					//Continue
					fail(activeCommand, error);
				}
			}
		}
		finally
		{
			onWriterExit();
		}
	}

	@Override
	protected void runReader(Object state)
	{
		final CancellationToken token = ((CancellationToken)state).createCopy();
		ServerCommand activeCommand = null;
		try
		{
			while (!isStopped())
			{
				try
				{
					do
					{
						// Uses the same exit rule and 500 ms poll as the writer, waiting on the
						// read signal.
						if((token.isDisposed()&&token.isCancellationRequested()) || isStopped())
							return;

						activeCommand = (ServerCommand) takeReadCommand();
						if(activeCommand == null)
						{
							readSignal.reset();
							readSignal.waitOne(500);
						}
					} while(activeCommand == null);

					activeCommand.checkCanceled();

					// The command's own timeout is applied to the stream before the blocking read
					// of its reply.
					getConnection().getStream().setReadTimeout(activeCommand.getTimeout());
					activeCommand.setResponses(readReplies());
					activeCommand.checkCanceled();
					// readResponse runs after the replies are attached, so a command such as
					// SmtpExpectOkCommand can throw on a bad code before complete is called.
					activeCommand.readResponse();
					activeCommand.complete();
					activeCommand = null;
				}
				catch (ThreadAbortException e)
				{
					getConnection().dispose();
					return;
				}
				catch (IOException error)
				{
					fail(activeCommand, error);
					getConnection().dispose();
					return;
				}
				catch (TimeoutException timeout)
				{
					fail(activeCommand, timeout);
					getConnection().dispose();
					throw timeout;
				}
				catch (RuntimeException error)
				{
					//Continue
					fail(activeCommand, error);
				}
			}
		}
		finally
		{
			onReaderExit();
		}
	}

	public SmtpReplyReader(ConnectionBase cBase)
	{
		super(cBase);
	}

	/**
	 * Parser state shared between parseReply and readReplies: 0-2 expect code digits, 3 the
	 * separator, 4-5 the end of a continuation line, 6-7 the end of the final line, and 8 a
	 * finished reply.
	 */
	volatile int parseState = 0;
	volatile int replyCode;
	volatile byte[] readBuffer;
	volatile char[] charBuffer;
	volatile char separator = '\0';

	// Resumable state machine: three code digits, separator, text up to CRLF
	private int parseReply(byte[] buffer, int offset, int size, boolean endsOnCrLf)
	{
		// A zero-length chunk means the read returned no data, which is reported as a closed
		// connection.
		if (size == 0)
		{
			throw new IOException(StringUtils.format("Unable to read data from the transport connection: {0}.",
					new Object[] {"The connection was closed."}));
		}
		int position = offset;
		int end = offset + size;
		int state = parseState;
		boolean done = false;

		while (!done)
		{
			switch (state)
			{
				case 0:
					if (position < end)
					{
						byte c = buffer[position++];
						if ((c & 0xFF) < '0' || (c & 0xFF) > '9')
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						// The three digits build the code one place at a time, so "250" gives 200,
						// then 250, then 250 + 0 = 250.
						replyCode = 100*((c & 0xFF) - '0');
						state = 1;
					}
					else
					{
						done = true;
						parseState = 0;
					}
					break;
				case 1:
					if (position < end)
					{
						byte c = buffer[position++];
						if ((c & 0xFF) < '0' || (c & 0xFF) > '9')
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						replyCode += 10*((c & 0xFF) - '0');
						state = 2;
					}
					else
					{
						done = true;
						parseState = 1;
					}
					break;
				case 2:
					if (position < end)
					{
						byte c = buffer[position++];
						if ((c & 0xFF) < '0' || (c & 0xFF) > '9')
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						replyCode += ((c & 0xFF) - '0');
						state = 3;
					}
					else
					{
						done = true;
						parseState = 2;
					}
					break;
				case 3:
					if (position < end)
					{
						byte c = buffer[position++];
						// The separator is kept for the SmtpReply; a space leads to the final-line
						// states and a dash to the continuation-line states.
						separator = (char) (c & 0xFF);
						if ((c & 0xFF) == ' ')
						{
							state = 6;
						}
						else if ((c & 0xFF) == '-')
						{
							state = 4;
						}
						else
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
					}
					else
					{
						done = true;
						parseState = 3;
					}
					break;
				case 4:
				{
					boolean found = false;
					while (position < end)
					{
						// Text bytes are skipped here; readReplies copies them from the same
						// buffer.
						byte c = buffer[position++];
						if ((c & 0xFF) == '\r')
						{
							state = 5;
							found = true;
							break;
						}
					}
					if (!found)
					{
						done = true;
						parseState = 4;
					}
					break;
				}
				case 5:
					if (position < end)
					{
						byte c = buffer[position++];
						if ((c & 0xFF) != '\n')
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						// When the caller asks to stop at line ends, the call returns after each
						// continuation line with state reset to 0, so the caller can close that
						// line as one reply.
						if (endsOnCrLf)
						{
							parseState = 0;
							return position - offset;
						}
						else
						{
							state = 0;
						}
					}
					else
					{
						done = true;
						parseState = 5;
					}
					break;
				case 6:
				{
					boolean found = false;
					while (position < end)
					{
						byte c = buffer[position++];
						if ((c & 0xFF) == '\r')
						{
							state = 7;
							found = true;
							break;
						}
					}
					if (!found)
					{
						done = true;
						parseState = 6;
					}
					break;
				}
				case 7:
					if (position < end)
					{
						byte c = buffer[position++];
						if ((c & 0xFF) != '\n')
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						// After the final line's CRLF the machine moves to state 8, and the next
						// pass through the loop records that the whole reply is done.
						state = 8;
					}
					else
					{
						done = true;
						parseState = 7;
					}
					break;
				case 8:
					done = true;
					parseState = 8;
					break;
				default:
					done = true;
					break;
			}
		}
		// Returns the number of bytes consumed. When input runs out, parseState already holds the
		// state to resume from.
		return position - offset;
	}

	public final SmtpReply[] readReplies()
	{
		parseState = 0;

		if (readBuffer == null)
		{
			// Both 32 KB buffers are created on the first call and reused afterwards; the char
			// buffer uses the same offsets as the byte buffer.
			readBuffer = new byte[32768];
		}

		if (charBuffer == null)
		{
			charBuffer = new char[32768];
		}

		MessageBuilder accumulator = new MessageBuilder();

		List replies = new List();
		int index = 0;
		int offset = 0;
		int size = 0;
		int read;
		boolean done = false;
		while (!done)
		{
			// Fresh bytes are read only after the current chunk is used up, and a new chunk always
			// starts at offset 0.
			if (offset == size)
			{
				size = getConnection().read(readBuffer);
				offset = 0;
			}

			read = parseReply(readBuffer, offset, size - offset, true);

			int n;
			// The first four bytes of each line (three digits and the separator) are counted by
			// index and left out of the text. For "250 OK\r\n", 4 of the 8 bytes are skipped and
			// "OK\r\n" is kept; if only "25" has arrived, index becomes 2 and the loop reads
			// again.
			if (index < 4)
			{
				n = IntMath.min(4 - index, read);
				index += n;
				offset += n;
				read -= n;
				if (read == 0)
					continue;
			}
			for (int i = offset; i < offset + read; i++)
			{
				// Each byte is widened to a char on its own, so bytes map directly to code points
				// 0-255.
				charBuffer[i] = (char) (readBuffer[i] & 0xFF);
			}
			accumulator.append(charBuffer, offset, read);
			offset += read;

			// State 0 here means a continuation line just ended: it becomes its own reply, and the
			// digit counter and text buffer start over.
			if (parseState == 0)
			{
				index = 0;
				replies.addItem(new SmtpReply(replyCode, accumulator.substring(0, accumulator.length() - 2), separator));
				accumulator = new MessageBuilder();
			}
			else if (parseState == 8)
			{
				// Removes the trailing CRLF from the text, then returns any bytes after the final
				// line to the connection so the next read sees them.
				replies.addItem(new SmtpReply(replyCode, accumulator.substring(0, accumulator.length() - 2), separator));

				done = true;
				getConnection().pushBack(readBuffer, offset, size - offset);
			}
		}

		for (int i = 0; i < readBuffer.length; i++)
		{
			if ((readBuffer[i] & 0xFF) == 0)
			{
				break;
			}
		}

		return (SmtpReply[]) replies.toArray(new SmtpReply[0]);
	}

}
