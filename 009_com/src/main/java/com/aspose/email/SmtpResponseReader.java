/*
 * Runs both sides of an SMTP exchange: processSend executes queued commands and queues them for
 * reading, and processReceive reads the reply lines for each and lets the command process them.
 * Reply bytes pass through a resumable state machine in parseResponse that checks a three-digit
 * code, a space or hyphen separator and a CRLF ending, keeping its progress in the shared fields
 * parseState, replyCode and separator. readResponses drives that parser over pooled buffers,
 * turning each line into a ResponseLine until a space-separated line ends the reply.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.A;
import com.belvovio.parser.internal.exceptions.Y;
import com.belvovio.parser.internal.exceptions.z;

class SmtpResponseReader extends RequestQueue
{
	/**
	 * A hyphen after the code leads through the multiline states, a space through the single-line
	 * ones; only the CRLF of a space line reaches STATE_FINISHED.
	 */
	private static final int STATE_FIRST_DIGIT = 0;
	private static final int STATE_SECOND_DIGIT = 1;
	private static final int STATE_THIRD_DIGIT = 2;
	private static final int STATE_SEPARATOR = 3;
	private static final int STATE_MULTILINE = 4;
	private static final int STATE_MULTILINE_CR = 5;
	private static final int STATE_SINGLELINE = 6;
	private static final int STATE_SINGLELINE_CR = 7;
	private static final int STATE_FINISHED = 8;

	public SmtpResponseReader(ChannelBase connection)
	{
		super(connection);
	}


	/**
	 * Saved between parseResponse calls so a line split across reads resumes where it stopped;
	 * readResponses reads them after each call to build lines.
	 */
	volatile char separator = '\0';
	volatile int parseState = 0;
	volatile int replyCode;

	@Override
	protected void processSend(Object state)
	{
		FormattedWorker worker = (FormattedWorker)state;
		CommandBase currentRequest = null;

		try
		{
			while (!isDisposed())
			{
				try
				{
					if (worker.isStopping() && worker.isCancelled())
					{
						break;
					}
					if (isDisposed())
					{
						return;
					}
					currentRequest = dequeueSend();
					if (currentRequest == null)
					{
						// wait some time for new requests
						sendChannel.reset();
						sendChannel.sY(500);
						continue;
					}
					// Repeats until the request reports done; each round that executes also queues
					// the request for receiving, and end is called here only when pipelining is
					// off.
					while (true)
					{
						if (worker.isStopping() && worker.isCancelled())
						{
							return;
						}
						// The write timeout is reset each round from the request's remaining time.
						getConnection().getStream().setWriteTimeout(currentRequest.getRemainingTimeout());

						currentRequest.prepare();
						currentRequest.checkCompletion();
						if (!currentRequest.isDone())
						{
							currentRequest.execute();
							currentRequest.checkCompletion();
							enqueueReceive(currentRequest);
						}
						if (currentRequest.isDone())
						{
							if (!PipeliningStatus.to_Boolean(getConnection().getOwner().getPipelining()))
							{
								currentRequest.end();
							}
							currentRequest = null;
							break;
						}
					}
				}
				catch (Y e)
				{
					if (getConnection().getOwnsStream())
					{
						getConnection().dispose();
					}
					return;
				}
				catch (A ex)
				{
					failRequest(currentRequest, ex);
					if (getConnection().getOwnsStream())
					{
						getConnection().dispose();
					}
					return;
				}
				catch (TimeoutException ex)
				{
					failRequest(currentRequest, ex);
					if (getConnection().getOwnsStream())
					{
						getConnection().dispose();
					}
					throw ex;
				}
				catch (RuntimeException ex)
				{
					// Other runtime failures fail just the current request and the loop moves on,
					// while the handlers above also dispose an owned connection and stop or
					// rethrow.
					failRequest(currentRequest, ex);
				}
			}
		}
		finally
		{
			clearSendTask();
		}
	}

	@Override
	protected void processReceive(Object state)
	{
		FormattedWorker worker = (FormattedWorker)state;
		MultiLineCommand currentCommand = null;

		try
		{
			while (!isDisposed())
			{
				try
				{
					if (worker.isStopping() && worker.isCancelled())
					{
						break;
					}
					if (isDisposed())
					{
						return;
					}
					currentCommand = (MultiLineCommand)dequeueReceived();
					if (currentCommand == null)
					{
						// wait some time for new requests
						receiveChannel.reset();
						receiveChannel.sY(500);
						continue;
					}
					currentCommand.checkCompletion();
					getConnection().getStream().setReadTimeout(currentCommand.getRemainingTimeout());

					// The reply lines must be set before processResponse runs, and setWaitHandle
					// is called only after processing.
					currentCommand.setResponseLines(readResponses());
					currentCommand.checkCompletion();
					currentCommand.processResponse();
					currentCommand.setWaitHandle();
					currentCommand = null;
				}
				catch (Y e)
				{
					getConnection().disposeIfOwned();
					return;
				}
				catch (A ex)
				{
					failRequest(currentCommand, ex);
					getConnection().disposeIfOwned();
					return;
				}
				catch (TimeoutException ex)
				{
					failRequest(currentCommand, ex);
					getConnection().disposeIfOwned();
					throw ex;
				}
				catch (RuntimeException ex)
				{
					failRequest(currentCommand, ex);
				}
			}
		}
		finally
		{
			clearReceiveTask();
		}
	}


	private int parseResponse(byte[] buffer, int offset, int length, boolean throwExceptionIfNoData)
	{
		// if no data has been read - connection is closed.
		if (length == 0)
		{
			throw new A(r.a("Unable to read data from the transport connection: {0}.", new Object[] {"The connection was closed."}));
		}


		final int START_OFFSET = offset;
		int currentOffset = offset;

		final int END_OFFSET = offset + length;

		// Resumes from the saved state; each case either advances or, when the bytes run out,
		// saves its state to parseState and sets state to -1 to leave the loop.
		int state = parseState;

		while (state >= 0)
		{
			switch (state)
			{
				case STATE_FINISHED: // full line has been parsed
					state = -1;
					parseState = STATE_FINISHED;
					break;
				case STATE_FIRST_DIGIT:
					if (currentOffset < END_OFFSET)
					{
						byte code = buffer[currentOffset++];
						if ((code & 0xff) < '0' || (code & 0xff) > '9')
						{
							throw new z("Smtp server returned an invalid response.");
						}

						// Each digit is read as an unsigned byte; for "250" the code is 2*100,
						// then +5*10, then +0, giving 250.
						replyCode = ((code & 0xff) - '0') * 100;

						state = STATE_SECOND_DIGIT;
					}
					else
					{
						state = -1;
						parseState = STATE_FIRST_DIGIT;
					}
					break;
				case STATE_SECOND_DIGIT:
					if (currentOffset < END_OFFSET)
					{
						byte code = buffer[currentOffset++];
						if ((code & 0xff) < '0' || (code & 0xff) > '9')
						{
							throw new z("Smtp server returned an invalid response.");
						}

						replyCode += ((code & 0xff) - '0') * 10;
						state = STATE_THIRD_DIGIT;
					}
					else
					{
						state = -1;
						parseState = STATE_SECOND_DIGIT;
					}
					break;
				case STATE_THIRD_DIGIT:
					if (currentOffset < END_OFFSET)
					{
						byte code = buffer[currentOffset++];
						if ((code & 0xff) < '0' || (code & 0xff) > '9')
						{
							throw new z("Smtp server returned an invalid response.");
						}

						replyCode += ((code & 0xff) - '0');
						state = STATE_SEPARATOR;
					}
					else
					{
						state = -1;
						parseState = STATE_THIRD_DIGIT;
					}
					break;
				case STATE_SEPARATOR:
					if (currentOffset < END_OFFSET)
					{
						byte code = buffer[currentOffset++];
						separator = (char)(code & 0xff);

						// Any byte other than space or hyphen is rejected, though it is stored in
						// separator first.
						if ((code & 0xff) == ' ')
						{
							state = STATE_SINGLELINE;
						}
						else if ((code & 0xff) == '-') // multiline response
						{
							state = STATE_MULTILINE;
						}
						else // wrong code
						{
							throw new z("Smtp server returned an invalid response.");
						}
					}
					else
					{
						state = -1;
						parseState = STATE_SEPARATOR;
					}
					break;
				case STATE_MULTILINE: // waiting for CR
					boolean found = false;
					while (currentOffset < END_OFFSET)
					{
						if ((buffer[currentOffset++] & 0xff) == '\r')
						{
							state = STATE_MULTILINE_CR;
							found = true;
							break;
						}
					}

					if (!found)
					{
						state = -1;
						parseState = STATE_MULTILINE;
					}

					break;
				case STATE_MULTILINE_CR:
					if (currentOffset < END_OFFSET)
					{
						byte code = buffer[currentOffset++];
						// LF check
						if ((code & 0xff) != '\n')
						{
							throw new z("Smtp server returned an invalid response.");
						}

						// new line. reset the state
						if (throwExceptionIfNoData)
						{
							state = -1;
							parseState = STATE_FIRST_DIGIT;
						}
						else
						{
							state = STATE_FIRST_DIGIT;
						}


					}
					else
					{
						state = -1;
						parseState = STATE_MULTILINE_CR;
					}
					break;
				case STATE_SINGLELINE: // waiting for CR
					found = false;
					while (currentOffset < END_OFFSET)
					{
						if ((buffer[currentOffset++] & 0xff) == '\r')
						{
							state = STATE_SINGLELINE_CR;
							found = true;
							break;
						}
					}

					if (!found)
					{
						state = -1;
						parseState = STATE_SINGLELINE;
					}

					break;
				case STATE_SINGLELINE_CR:
					if (currentOffset < END_OFFSET)
					{
						byte code = buffer[currentOffset++];
						// LF check
						if ((code & 0xff) != '\n')
						{
							throw new z("Smtp server returned an invalid response.");
						}
						state = STATE_FINISHED;
					}
					else
					{
						state = -1;
						parseState = STATE_SINGLELINE_CR;
					}
					break;
				default:
					state = -1;
					break;
			}
		}


		// Returns the bytes consumed, e.g. 8 for "250 OK\r\n" read whole, which leaves parseState
		// at STATE_FINISHED.
		return currentOffset - START_OFFSET;

	}


	public final ResponseLine[] readResponses()
	{
		byte[] rentByteBuffer = getConnection().getOwner().getBytePool().rent(32768);
		char[] rentCharBuffer = getConnection().getOwner().getCharPool().rent(32768);

		try
		{
			// Reset so a STATE_FINISHED left from the previous reply does not end this one at
			// once.
			parseState = 0;

			t currentLine = new t();
			i<ResponseLine> lines = new i<ResponseLine>();

			// headerLen covers the three code digits and the separator; skip counts how many of
			// them the current line has already used, even across reads.
			final int headerLen = 4;
			int skip = 0;
			int offset = 0;
			int bytesRead = 0;

			while (true)
			{
				// A new read is made only once every byte of the last one has been parsed.
				if (offset == bytesRead)
				{
					bytesRead = getConnection().readBytes(rentByteBuffer);
					offset = 0;
				}

				int parsedBytes = parseResponse(rentByteBuffer, offset, bytesRead - offset, true);

				// the reply code and separator of each line are not part of the text
				if (skip < headerLen)
				{
					// E.g. for "250 OK\r\n" parsed whole, 4 header bytes are skipped and the
					// remaining 4 go to the line; if a read ends right after the header,
					// parsedBytes becomes 0 and the loop reads again.
					int subLen = E.b(headerLen - skip, parsedBytes);
					skip += subLen;
					offset += subLen;
					parsedBytes -= subLen;
					if (parsedBytes == 0)
					{
						continue;
					}
				}

				// Each byte is widened unsigned to a char at the same index, so 0xE9 becomes
				// U+00E9 and the two buffers stay aligned.
				for (int idx = offset; idx < offset + parsedBytes; idx++)
				{
					rentCharBuffer[idx] = (char)(rentByteBuffer[idx] & 0xff);
				}

				currentLine.p(rentCharBuffer, offset, parsedBytes);
				offset += parsedBytes;

				// STATE_FIRST_DIGIT here means a hyphen line just ended, so it is stored and a
				// fresh line with a new header count begins.
				if (parseState == STATE_FIRST_DIGIT)
				{
					skip = 0;
					lines.addItem(new ResponseLine(replyCode, currentLine.a(0, currentLine.b() - 2), separator));
					currentLine = new t();
					continue;
				}
				if (parseState == STATE_FINISHED)
				{
					lines.addItem(new ResponseLine(replyCode, currentLine.a(0, currentLine.b() - 2), separator));
					// give the unparsed bytes back to the connection
					getConnection().writeBytes(rentByteBuffer, offset, bytesRead - offset);
					for (int idx = 0; idx < rentByteBuffer.length && (rentByteBuffer[idx] & 0xff) != 0; idx++)
					{
					}
					return (ResponseLine[])lines.toArray(new ResponseLine[0]);
				}
			}
		}
		finally
		{
			// Both rented buffers go back to their pools even when reading or parsing throws.
			getConnection().getOwner().getBytePool().return_(rentByteBuffer);
			getConnection().getOwner().getCharPool().return_(rentCharBuffer);
		}
	}
}
