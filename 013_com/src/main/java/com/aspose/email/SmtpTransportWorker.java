/*
 * Runs the SMTP traffic for one channel in two loops: processRead takes queued commands and writes
 * them to the connection, and processWrite takes commands awaiting replies, reads the server's
 * reply lines and hands them to the command for checking. Replies are parsed by a byte-level state
 * machine that keeps its position in parserState, replyCode and separator, so a reply split across
 * reads resumes where it stopped. Failures are reported to the current command; I/O, timeout and
 * thread-abort errors also end the loop and dispose an owned connection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpTransportWorker extends RequestQueue
{
	/**
	 * Parser state from 0 to 8: 0 to 2 read the three reply digits, 3 the separator, 4 and 5 the
	 * rest of a continuation line up to CR LF, 6 and 7 the rest of a final line, and 8 means the
	 * whole reply is complete.
	 */
	volatile int parserState = 0;
	/**
	 * Reply code built digit by digit; for "250" it goes 200, 250, 250.
	 */
	volatile int replyCode;
	/**
	 * Character after the code of the line last parsed: space marks the final line, '-' a
	 * continuation.
	 */
	volatile char separator = 0;

	public SmtpTransportWorker(ProtocolChannel connection)
	{
		super(connection);
	}

	/**
	 * Sending loop: waits for a command in the incoming queue, writes it, and keeps rewriting it
	 * until it reports complete. Without pipelining it also waits for the reply before taking the
	 * next command.
	 */
	@Override
	protected void processRead(Object state)
	{
		CancellationToken token = (CancellationToken)state;

		PipelinedCommand command = null;
		try
		{
            while (!isDisposed())
            {
                try
                {
                    do
                    {
                        // Checked on every wait, so a cancel or dispose stops the loop within
                        // about 500 ms.
                        if (
                            ((token.canBeCanceled() && token.isCancellationRequested()) || isDisposed()))
                        {
                            return;
                        }

                        command = dequeueIncoming();
                        if (command == null)
                        {
                            // Reset before waiting so only a signal after this point wakes the
                            // loop; the 500 ms timeout lets it recheck cancellation.
                            writeEvent.reset();
                            writeEvent.waitOne(500);
                        }

                    } while (command == null);
                    
                    do
                    {
                        if ((token.canBeCanceled() && token.isCancellationRequested()))
                        {
                            return;
                        }

                        getConnection().getSession().logSent(command.getCommandText());

                        command.write();
                        command.prepare();

                        // An incomplete command is reset, prepared again and requeued, then
                        // rewritten on the next pass of this inner loop.
                        if (!command.isComplete())
                        {
                            command.reset();
                            command.prepare();
                            requeue(command);
                        }

                    } while (!command.isComplete());

                    // With pipelining off, each command's reply is awaited before the next is
                    // sent; with it on, commands go out back to back.
                    if ((!PipeliningStatus.to_Boolean(getConnection().getContext().getPipeliningStatus())))
                    {
                        command.awaitReply();
                    }
                    // Cleared so an error on the next pass is not reported against a command that
                    // already went out.
                    command = null;
                }
                catch (ThreadAbortException err)
                {
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + err.getMessage());
                    if (getConnection().isOwned())
                    {
                        getConnection().dispose();
                    }
                    return;
                }
                catch (IOException err)
                {
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + err.getMessage());
                    failCommand(command, err);
                    if (getConnection().isOwned())
                    {
                        getConnection().dispose();
                    }
                    return;
                }
                catch (TimeoutException exc)
                {
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + exc.getMessage());
                    failCommand(command, exc);
                    if (getConnection().isOwned())
                    {
                        getConnection().dispose();
                    }

                    // Timeouts are rethrown after cleanup, whereas I/O errors and thread aborts
                    // just end the loop.
                    throw exc;
                }
                catch (RuntimeException err)
                {
                    // Other runtime errors fail only the current command, and the loop goes on
                    // with the next one.
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + err.getMessage());
                    failCommand(command, err);
                }
            }
		}
		finally
		{
			// Runs however the loop ends, including cancellation and rethrown timeouts.
			clearReadWorker();
		}
	}

	/**
	 * Reply loop: takes the command waiting for a reply, reads all lines of one reply, passes them
	 * to handleResponses, then runs checkReply, which may throw (ExpectAcceptedCommand does on any
	 * code but 250), and finish.
	 */
	@Override
	protected void processWrite(Object state)
	{
		CancellationToken token = (CancellationToken)state;

		SmtpCommand2 command = null;
		try
		{
			while (!isDisposed())
            {
                try
                {
                    do
                    {
                        if (((token.canBeCanceled() && token.isCancellationRequested()) || isDisposed()))
                        {
                            return;
                        }
                        command = (SmtpCommand2)dequeueOutgoing();
                        if (command == null)
                        {
                            readEvent.reset();
                            readEvent.waitOne(500);
                        }

                    } while (command == null);

                    command.prepare();

                    getConnection().getSession().logReceived(command.getCommandText());
                    command.handleResponses(readResponses());

                    command.prepare();
                    command.checkReply();
                    command.finish();
                    command = null;
                }
                catch (ThreadAbortException err)
                {
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + err.getMessage());
					getConnection().disposeIfOwned();
                    return;
                }
                catch (IOException err)
                {
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + err.getMessage());
                    failCommand(command, err);
					getConnection().disposeIfOwned();
                    return;
                }
                catch (TimeoutException exc)
                {
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + exc.getMessage());
                    failCommand(command, exc);
					getConnection().disposeIfOwned();

                    throw exc;
                }
                catch (RuntimeException err)
                {
                    getConnection().logLine(ByteStringHelper.decode(new byte[]{}) + err.getMessage());
                    failCommand(command, err);
                }
            }
		}
		finally
		{
			clearWriteWorker();
		}
	}

	/**
	 * Feeds up to count bytes from offset into the state machine and returns how many were
	 * consumed. With onlyFirst it stops after one complete line, leaving parserState 0 after a
	 * continuation line or 8 after the final line; when bytes run out mid-line it saves the state
	 * and returns count. Example: "250-SIZE\r\n" returns 10 with state 0; "250 OK\r\n" returns 8
	 * with replyCode 250, separator space and state 8.
	 */
	private int parseResponseBytes(byte[] bytes, int offset, int count, boolean onlyFirst)
	{
		// Zero bytes means the read returned nothing, which is treated as the server closing the
		// connection.
		if (count == 0)
		{
			throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.", new Object[]{"The connection was closed."}));
		}

		int start = offset;
		int p = offset;
		int n = offset + count;
		short next = (short)parserState;
		while (next >= 0)
		{
			switch (next)
			{
				case 0:
				{
					if (p < n)
					{
						// Any byte outside 48 to 57 in the first three positions is rejected as
						// malformed.
						int b = (bytes[p++] & 0xFF);
						if (b < 48 || b > 57)
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						replyCode = (100 * (b - 48));
						next = (short)1;
					}
					else
					{
						parserState = 0;
						p = n;
						next = -1;
					}
					break;
				}
				case 1:
				{
					if (p < n)
					{
						int b = (bytes[p++] & 0xFF);
						if (b < 48 || b > 57)
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						replyCode += (10 * (b - 48));
						next = (short)2;
					}
					else
					{
						parserState = 1;
						p = n;
						next = -1;
					}
					break;
				}
				case 2:
				{
					if (p < n)
					{
						int b = (bytes[p++] & 0xFF);
						if (b < 48 || b > 57)
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						replyCode += (b - 48);
						next = (short)3;
					}
					else
					{
						parserState = 2;
						p = n;
						next = -1;
					}
					break;
				}
				case 3:
				{
					if (p < n)
					{
						int b = (bytes[p++] & 0xFF);
						separator = (char)b;
						// 32 is space, the last line of the reply; 45 is '-', meaning more lines
						// follow.
						if ((b & 0xFF) == 32)
						{
							next = (short)6;
						}
						else if ((b & 0xFF) == 45)
						{
							next = (short)4;
						}
						else
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
					}
					else
					{
						parserState = 3;
						p = n;
						next = -1;
					}
					break;
				}
				// Skips continuation text up to CR; the text itself is collected by readResponses,
				// not here.
				case 4:
				{
					boolean break_subSwitch = false;
					while (p < n)
					{
						int b = (bytes[p++] & 0xFF);
						if (b == 13)
						{
							next = (short)5;
							break_subSwitch = true;
							break;
						}
					}

					if (break_subSwitch)
					{
						break;
					}
					parserState = 4;
					p = n;
					next = -1;
					break;
				}
				case 5:
				{
					if (p < n)
					{
						int b = (bytes[p++] & 0xFF);
						if ((b & 0xFF) != 10)
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}

						// readResponses always passes onlyFirst, so it gets control back after
						// each continuation line to store it.
						if (onlyFirst)
						{
							parserState = 0;
							return p - start;
						}
						else
						{
							next = (short)0;
						}
					}
					else
					{
						parserState = 5;
						p = n;
						next = -1;
					}
					break;
				}
				case 6:
				{
					boolean break_subSwitch = false;
					while (p < n)
					{
						int b = (bytes[p++] & 0xFF);
						if (b == 13)
						{
							next = (short)7;
							break_subSwitch = true;
							break;
						}
					}

					if (break_subSwitch)
					{
						break;
					}
					parserState = 6;
					p = n;
					next = -1;
					break;
				}
				case 7:
				{
					if (p < n)
					{
						int b = (bytes[p++] & 0xFF);
						if ((b & 0xFF) != 10)
						{
							throw new FormatException("Smtp server returned an invalid response.");
						}
						else
						{
							next = (short)8;
						}
					}
					else
					{
						parserState = 7;
						p = n;
						next = -1;
					}
					break;
				}
				// Reached only after the final line's LF; returning here leaves state 8 for the
				// caller to see.
				case 8:
				{
					parserState = 8;
					return p - start;
				}
				default:
				{
					next = -1;
					break;
				}
			}
		}

		return p - start;
	}

	/**
	 * Reads one full reply and returns one token per line, each with the code, the line text
	 * without code, separator and CR LF, and the separator. Example: "250-SIZE 100\r\n250 OK\r\n"
	 * gives "SIZE 100" with '-' and "OK" with space, both with code 250.
	 */
	public final ResponseToken[] readResponses()
	{
		// Both buffers come from the context pools and go back in finally; they are the same size
		// because byte index i is copied to char index i.
		byte[] buffer = getConnection().getContext().getByteArrayPool().rent(32768);
		char[] converterBuffer = getConnection().getContext().getCharArrayPool().rent(32768);

		try
		{
			// Each reply starts at its first digit, whatever an earlier call left behind.
			parserState = 0;
			TextBuffer data = new TextBuffer();
			int lineStart = 0;
			List<ResponseToken> results = new List<ResponseToken>();
			int offset = 0;
			int length = 0;
			while (true)
			{
				// Refill only when all buffered bytes are used; if readInto returns 0, the parse
				// below throws IOException.
				if (offset == length)
				{
					offset = 0;
					length = getConnection().readInto(buffer);
				}

				int read = parseResponseBytes(buffer, offset, length - offset, true);
				// The first four bytes of each line, three digits and separator, are dropped from
				// the text. If a read ends inside them, e.g. "25" then "0 OK\r\n", lineStart goes
				// to 2, then 4, and only "OK\r\n" is kept.
				if (lineStart < 4)
				{
					int skip = IntegerHelper.min(4 - lineStart, read);
					lineStart += skip;
					offset += skip;
					read -= skip;
					if (read == 0)
					{
						continue;
					}
				}

				// Bytes are widened one to one into chars, so the text is read as single-byte
				// characters.
				for (int i = offset; i < offset + read; ++i)
				{
					converterBuffer[i] = (char)(buffer[i] & 0xFF);
				}

				data.append(converterBuffer, offset, read);
				offset += read;

				// State 0 after a call with onlyFirst means a continuation line ended: store it
				// and start a new one.
				if (parserState == 0)
				{
					lineStart = 0;
					// Length minus 2 drops the trailing CR LF.
					results.addItem(new ResponseToken(replyCode, data.substring(0, data.length() - 2), separator));
					data = new TextBuffer();
				}
				else if (parserState == 8)
				{
					results.addItem(new ResponseToken(replyCode, data.substring(0, data.length() - 2), separator));
					// Bytes after the final line, if any, go to sendBytes instead of staying in
					// the buffer, which is returned to the pool.
					getConnection().sendBytes(buffer, offset, length - offset);
					int n = 0;
					for (; n < buffer.length; ++n)
					{
						if ((buffer[n] & 0xFF) == 0)
						{
							break;
						}
					}

					return results.toArray(new ResponseToken[]{});
				}
			}
		}
		finally
		{
			getConnection().getContext().getByteArrayPool().return_(buffer);
			getConnection().getContext().getCharArrayPool().return_(converterBuffer);
		}
	}
}
