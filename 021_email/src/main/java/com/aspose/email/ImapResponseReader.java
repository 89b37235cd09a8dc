/*
 * Reads IMAP server responses from a buffered stream and turns them into ImapResponseData items.
 * readResponses pulls up to 1024 bytes at a time through fillBuffer and feeds them to parseLine.
 * The state field records where parseLine stopped, so a line can resume across reads.
 * readResponses then acts on the state parseLine leaves: 3 for a finished untagged line, 8 for a
 * finished tagged or continuation line, and 7 for a line that announces a literal. Literals and
 * the text after them are read straight from the stream, and unconsumed bytes are pushed back into
 * the stream before returning.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.net.NetworkStream;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class ImapResponseReader {
	private ImapCommandDispatcher responseTags;
	private BufferedStream socketStream;
	/**
	 * Raw bytes of the current read; the bytes from bufferPos up to bufferLength have not been
	 * parsed yet.
	 */
	private byte[] buffer = new byte[1024];
	/**
	 * Character copy of buffer, kept at the same indices so line text can be appended using the
	 * same offsets.
	 */
	private char[] charBuffer = new char[1024];
	private int bufferPos = 0;
	private int bufferLength = 0;
	/**
	 * Parser state shared by parseLine and readResponses: 0 starts a new line; 1, 2, 5 and 6 mean
	 * parseLine ran out of bytes mid-line; 3, 7 and 8 are the end states described in parseLine.
	 */
	private int state = 0;
	/**
	 * Set in parseLine from the word after the tag: 1 for OK, 2 for NO, 0 for BAD and 16 for
	 * anything else.
	 */
	private int responseStatus;
	/**
	 * Set in parseLine: 3 for a tagged reply, 2 for an untagged '*' line, 1 for a '+'
	 * continuation.
	 */
	private int responseType;
	private String responseTag = "";

	public ImapResponseReader(ImapCommandDispatcher tags, BufferedStream networkStream) {
		responseTags = tags;
		socketStream = networkStream;
	}

	/**
	 * Reads at most buffer.length bytes and writes each CRLF-separated piece to the debug output
	 * and the client's traffic log; an authentication failure from the stream is rethrown as
	 * ImapResponseException.
	 */
	private int fillBuffer() {
		try {
			int bytesRead = socketStream.read(buffer, 0, buffer.length);
			for (String line : StringHelper.split(ByteEncoding.getInstance().getString(buffer, 0, bytesRead), new String[] { "\r\n" }, 0)) {
				Debug.writeLine(StringHelper.concat(new String[] { "Imap server: ", line }));
				ImapClient.trafficLog.write(StringHelper.concat(new String[] { line, "\r\n" }));
			}
			return bytesRead;
		} catch (AuthenticationException ex) {
			throw new ImapResponseException("Server cannot be authenticated", ex);
		}
	}

	/**
	 * Drops all buffered bytes and returns to state 0; tag, type and status are not cleared here,
	 * because parseLine resets them when it starts from state 0.
	 */
	public void reset() {
		buffer = new byte[1024];
		charBuffer = new char[1024];
		bufferLength = 0;
		bufferPos = 0;
		state = 0;
	}

	/**
	 * With multiLine false, keeps collecting untagged and literal responses until a tagged or '+'
	 * line completes; with multiLine true, returns as soon as the first complete response of any
	 * kind is collected.
	 */
	public ImapResponseData[] readResponses(boolean multiLine) {
		List<String> commandNames = responseTags.getSentCommandNames();
		state = 0;
		TextBuilder line = new TextBuilder();
		List<ImapResponseData> responses = new List<ImapResponseData>();
		// Only when the wrapped stream is a NetworkStream, this polls for data every 10 ms up to
		// 1000 times, about ten seconds in all, and throws code 2 if nothing arrived.
		if ("System.Net.Sockets.NetworkStream".equals(ObjectUtils.getType(socketStream.getInnerStream()).getFullName())) {
			NetworkStream ns = ObjectConverter.cast(socketStream.getInnerStream(), NetworkStream.class);
			for (int i = 0; i < 1000; i++) {
				NotificationWatcher.sleep(10);
				if (ns.isDataAvailable()) {
					break;
				}
			}
			if (!ns.isDataAvailable()) {
				throw new ImapResponseException(2);
			}
		}
		long size = 0;
		while (true) {
			// Refills only after every byte of the previous read has been consumed.
			if (this.bufferLength <= this.bufferPos) {
				this.bufferLength = fillBuffer();
				this.bufferPos = 0;
			}
			long[] sizePointer = new long[] { size };
			// parseLine consumes at most one line and reports any literal size through
			// sizePointer.
			int lineLength = parseLine(commandNames, this.buffer, this.bufferPos, this.bufferLength
					- this.bufferPos, sizePointer);
			size = sizePointer[0];
			// The bytes just parsed are copied to charBuffer at the same indices and appended to
			// line, which may grow across several reads.
			for (int i = this.bufferPos; i < this.bufferPos + lineLength; i++) {
				this.charBuffer[i] = ObjectConverter.toChar(this.buffer[i], 6);
			}
			line.append(this.charBuffer, this.bufferPos, lineLength);
			this.bufferPos += lineLength;

			line_exit: switch (state) {
				// A tagged or continuation line ends the call: the trailing CRLF is stripped, and
				// the unread bytes go back to the stream for the next call.
				case 8:
					Debug.assertTrue(line.length() > 2);
					responses.addItem(new ImapResponseData(responseTag, responseType, responseStatus, line.toString(0,
							line.length() - 2)));
					socketStream.pushBack(this.buffer, this.bufferPos, this.bufferLength - this.bufferPos);
					return (ImapResponseData[]) responses.toArray(new ImapResponseData[0]);
				case 7:
					// The text of the announcing line, without its CRLF, becomes the first part of
					// the literal response.
					String statusStart = line.toString(0, line.length() - 2);
					TextBuilder buffer = new TextBuilder();
					TextBuilder string = new TextBuilder();
					try {
						// Returns the unparsed bytes to the stream and empties the local buffer,
						// so the literal is read starting from the first byte after the announcing
						// line.
						socketStream.pushBack(this.buffer, this.bufferPos, this.bufferLength - this.bufferPos);
						this.bufferPos = 0;
						this.bufferLength = 0;
						long readSize = 0;
						// For an unsized literal, these five flags track progress through CR, LF,
						// ')', CR, LF, and any other byte clears them. Once the last LF is seen,
						// prevOffset becomes the index of the ')'.
						int carriage = 0;
						int rightParenthesis = 0;
						int leftParenthesis = 0;
						int carriage2 = 0;
						int line2 = 0;
						boolean parsed = false;
						int prevOffset = 0;
						// Read the literal: the announced number of bytes, or up to "\r\n)\r\n" when no size was given
						while ((readSize < size) || (size == 0)) {
							if (this.bufferPos >= this.bufferLength) {
								this.bufferLength = fillBuffer();
								this.bufferPos = 0;
							}
							if (size == 0) {
								for (int i = 0; i < this.bufferLength; i++) {
									this.charBuffer[i] = ObjectConverter.toChar(this.buffer[i], 6);
									switch (charBuffer[i]) {
										case '\r':
											if (carriage == 0) carriage = 1;
											else if (carriage != 0 && rightParenthesis != 0 && leftParenthesis != 0 && carriage2 == 0) carriage2 = 1;
											break;
										case ')':
											if (carriage != 0 && rightParenthesis != 0 && leftParenthesis == 0) leftParenthesis = 1;
											break;
										case '\n':
											if (carriage != 0 && rightParenthesis == 0) rightParenthesis = 1;
											else if (carriage != 0 && rightParenthesis != 0 && leftParenthesis != 0 && carriage2 != 0 && line2 == 0) line2 = 1;
											break;
										default:
											carriage = 0;
											rightParenthesis = 0;
											leftParenthesis = 0;
											carriage2 = 0;
											line2 = 0;
											break;
									}
									if (carriage != 0 && rightParenthesis != 0 && leftParenthesis != 0 && carriage2 != 0 && line2 != 0) {
										prevOffset = i - 2;
										parsed = true;
										break;
									}
								}
							} else {
								for (int i = 0; i < this.bufferLength; i++) {
									this.charBuffer[i] = ObjectConverter.toChar(this.buffer[i], 6);
								}
							}
							// Example with size 1500: a first read of 1024 bytes is appended whole
							// and readSize becomes 1024. A second read of 600 bytes then appends
							// only 476 and leaves bufferPos at 476, where the tail starts.
							if (readSize + this.bufferLength >= size && (parsed || size != 0)) {
								if (size != 0) {
									buffer.append(this.charBuffer, 0, ObjectConverter.toInt(Long.valueOf(size - readSize), 11));
									this.bufferPos = ObjectConverter.toInt(Long.valueOf(size - readSize), 11);
									readSize = size;
								} else {
									if (prevOffset < 0) {
										// The ')' (and CR) ended the previous chunk: drop them from the
										// literal and hand them back before this chunk, so the tail
										// still starts at the ')'.
										String kept = buffer.toString(0, buffer.length() + prevOffset);
										buffer = new TextBuilder();
										buffer.append(kept.toCharArray(), 0, kept.length());
										socketStream.pushBack(this.buffer, 0, this.bufferLength);
										socketStream.pushBack(new byte[] { ')', '\r' }, 0, -prevOffset);
										this.bufferPos = this.bufferLength;
									} else {
										buffer.append(this.charBuffer, 0, prevOffset);
										// The tail is read from the ')', as after a sized literal.
										this.bufferPos = prevOffset;
									}
									// -1 ends the literal loop, which would otherwise keep running
									// while size is 0.
									size = -1;
								}
							} else {
								buffer.append(this.charBuffer, 0, this.bufferLength);
								readSize += this.bufferLength;
								this.bufferPos = this.bufferLength;
							}
						}

						// Read the rest of the response up to ")\r\n"
						boolean unfinished = true;
						// The bytes after the literal go back to the stream and are reread below
						// as the tail.
						socketStream.pushBack(this.buffer, this.bufferPos, this.bufferLength - this.bufferPos);
						this.bufferPos = 0;
						this.bufferLength = 0;
						// parStatus tracks progress through ')', CR, LF: 0 is waiting, 1 is after
						// ')', 2 is after CR and 3 is done; a repeated ')' keeps it at 1. Every
						// byte, including the closing ")\r\n", is appended to the tail string.
						int parStatus = 0;
						while (unfinished) {
							if (this.bufferPos >= this.bufferLength) {
								this.bufferLength = fillBuffer();
								this.bufferPos = 0;
							}
							int i = this.bufferPos;
							for (int toRead = this.bufferPos + this.bufferLength; (i < toRead) && unfinished; ) {
									switch (parStatus) {
										case 0:
											if (i < toRead) {
												if (ObjectConverter.toInt(Byte.valueOf(this.buffer[i]), 6) == 41) {
													parStatus = 1;
												} else {
													parStatus = 0;
												}
											}
											string.append(ObjectConverter.toChar(Byte.valueOf(this.buffer[i]), 6));
											i++;
											break;
										case 1:
											if (i < toRead) {
												if (ObjectConverter.toInt(Byte.valueOf(this.buffer[i]), 6) == 13) {
													parStatus = 2;
												} else if (ObjectConverter.toInt(Byte.valueOf(this.buffer[i]), 6) == 41) {
													parStatus = 1;
												} else {
													parStatus = 0;
												}
											}
											string.append(ObjectConverter.toChar(Byte.valueOf(this.buffer[i]), 6));
											i++;
											break;
										case 2:
											if (i < toRead) {
												if (ObjectConverter.toInt(Byte.valueOf(this.buffer[i]), 6) == 10) {
													parStatus = 3;
												} else {
													parStatus = 0;
												}
											}
											string.append(ObjectConverter.toChar(Byte.valueOf(this.buffer[i]), 6));
											i++;
											break;
										case 3:
											unfinished = false;
											break;
										default:
									}
							}
							this.bufferPos = i;
						}
					} catch (ThreadAbortException ex) {
						// On thread abort, the partly read literal and tail are still recorded
						// before the exception propagates.
						responses.addItem(new ImapResponseData(responseTag, responseType, responseStatus,
								statusStart, buffer.toString(), string.toString()));
						throw ex;
					}
					responses.addItem(new ImapResponseData(responseTag, responseType, responseStatus,
							statusStart, buffer.toString(), string.toString()));
					// With multiLine set, the call returns after the first literal response;
					// otherwise line and state are reset and reading continues.
					if (multiLine) {
						socketStream.pushBack(this.buffer, this.bufferPos, this.bufferLength - this.bufferPos);
						return (ImapResponseData[]) responses.toArray(new ImapResponseData[0]);
					}
					line = new TextBuilder();
					state = 0;
					break line_exit;
				case 3:
					// The untagged line is recorded without its CRLF.
					responses.addItem(new ImapResponseData(responseTag, responseType, responseStatus, line
							.toString(0, line.length() - 2)));
					if (multiLine) {
						socketStream.pushBack(this.buffer, this.bufferPos, this.bufferLength - this.bufferPos);
						return (ImapResponseData[]) responses.toArray(new ImapResponseData[0]);
					}
					line = new TextBuilder();
					state = 0;
					break line_exit;
			}
		}
	}

	/**
	 * Runs the line state machine from the saved state over buffer[start, start+count) and returns
	 * the number of bytes consumed. It stops after one complete line or when the bytes run out,
	 * leaving state set for the next call. COMMANDS is not read. size[0] is reset to 0 and set
	 * only when the line ends in a literal announcement.
	 */
	public int parseLine(List<String> COMMANDS, byte[] buffer, int start, int count, long[] size) {
		size[0] = 0;
		int startPos = start;
		int pos = start;
		int end = start + count;

		int st = this.state;
		while (st >= 0) {
			switch (st) {
				case 0:
					responseTag = "";
					responseType = 0;
					st = 1;
					continue;
				case 1:
					state = 1;
					if (pos < end) {
						char c = ObjectConverter.toChar(buffer[pos], 6);
						if (CharHelper.isWhiteSpace(c)) {
							// A tag ends at whitespace and must be the dispatcher's prefix
							// followed by an integer, such as the prefix plus "12"; any other tag
							// throws.
							boolean isTagged = StringHelper.startsWith(responseTag, responseTags.getPrefix());
							String numPart = isTagged ? StringHelper.trim(StringHelper.remove(responseTag, 0,
									responseTags.getPrefix().length())) : "";
							int[] commandID = new int[]{0};
							boolean isNumber = IntFormatter.tryParse(numPart, commandID);
							int parsedId = commandID[0];
							if (isTagged && isNumber) {
								responseType = 3;
								st = 2;
								continue;
							} else {
								throw new ImapResponseException("Imap server returned an invalid response.");
							}
						} else if (c == '\r') {
							st = 5;
							continue;
						} else {
							pos++;
							// A '*' or '+' as the first character marks an untagged or
							// continuation line and is not added to the tag.
							if (responseTag.length() == 0) {
								if (c == '*') {
									st = 3;
									continue;
								} else if (c == '+') {
									st = 4;
									continue;
								}
							}

							responseTag = StringHelper.concat(responseTag, ObjectConverter.asString(Character.valueOf(c)));
						}
					}
					break;
				case 2:
					state = 2;
					if (pos < end) {
						// Skips bytes until a space, then checks the next two or three bytes for
						// OK, NO or BAD in all upper or all lower case; those bytes must already
						// be in the current read.
						byte nextByte = buffer[pos++];
						if (ObjectConverter.toInt(Byte.valueOf(nextByte), 6) == 32) {
							if (pos + 1 < end && (ObjectConverter.toInt(Byte.valueOf(buffer[pos]), 6) == 'O' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 1]), 6) == 'K' || ObjectConverter.toInt(Byte.valueOf(buffer[pos]), 6) == 'o' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 1]), 6) == 'k')) {
								responseStatus = 1;
							} else if (pos + 1 < end && (ObjectConverter.toInt(Byte.valueOf(buffer[pos]), 6) == 'N' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 1]), 6) == 'O' || ObjectConverter.toInt(Byte.valueOf(buffer[pos]), 6) == 'n' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 1]), 6) == 'o')) {
								responseStatus = 2;
							} else if (pos + 2 < end && (ObjectConverter.toInt(Byte.valueOf(buffer[pos]), 6) == 'B' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 1]), 6) == 'A' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 2]), 6) == 'D' || ObjectConverter.toInt(Byte.valueOf(buffer[pos]), 6) == 'b' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 1]), 6) == 'a' && ObjectConverter.toInt(Byte.valueOf(buffer[pos + 2]), 6) == 'd')) {
								responseStatus = 0;
							} else {
								responseStatus = 16;
							}
							st = 5;
							continue;
						}
					}
					break;
				case 3:
					state = 3;
					// This always holds, so state 3 moves straight on to read the status the same
					// way as a tagged line.
					if (pos <= end) {
						responseTag = "*";
						responseType = 2;
						st = 2;
						continue;
					}
					break;
				case 4:

					state = 4;
					if (pos <= end) {
						responseTag = "+";
						responseType = 1;
						st = 5;
						continue;
					}
					break;
				case 5:
					state = 5;
					boolean parsed = false;
					// Consumes everything up to and including the CR. The LF is checked in state
					// 6, so a CR followed by any other byte throws.
					while (pos < end) {
						if (ObjectConverter.toInt(Byte.valueOf(buffer[pos++]), 6) == 13) {
							st = 6;
							parsed = true;
							break;
						}
					}
					if (parsed) continue;
					break;
				case 6:
					state = 6;
					if (pos < end) {
						if (ObjectConverter.toInt(Byte.valueOf(buffer[pos++]), 6) != 10) {
							throw new ImapResponseException("Imap server returned an invalid response.");
						} else {
							st = 8;
							continue;
						}
					}
					break;
				case 8:
					int lineLength = pos - startPos;
					// A line ending in "{n}" announces a literal of n bytes
					if (lineLength > 4 && ObjectConverter.toInt(Byte.valueOf(buffer[pos - 3]), 6) == '}') {
						int j = pos - 4;
						long literal = 0;
						long power = 1;
						// Digits are read right to left, each weighted by the next power of ten,
						// so "{123}" gives 3 + 20 + 100 = 123; non-digit bytes are skipped but
						// still raise the power.
						while (j != startPos && ObjectConverter.toInt(Byte.valueOf(buffer[j]), 6) != '{') {
							if (ObjectConverter.toInt(Byte.valueOf(buffer[j]), 6) >= '0' && ObjectConverter.toInt(Byte.valueOf(buffer[j]), 6) <= '9') {
								literal += (ObjectConverter.toInt(Byte.valueOf(buffer[j]), 6) - '0') * power;
							}
							power *= 10;
							j--;
						}
						if (ObjectConverter.toInt(Byte.valueOf(buffer[j]), 6) == '{') {
							size[0] = literal;
							// "{0}" also leads to state 7, and the literal is then read up to CR
							// LF ')' CR LF instead of by count.
							if (size[0] == 0) {
								state = 7;
								return lineLength;
							}
						}
					}
					// A literal size gives state 7, an untagged line gives 3, and a tagged or
					// continuation line gives 8.
					if (size[0] > 0) {
						state = 7;
					} else if (responseType == 2) {
						state = 3;
					} else {
						state = 8;
					}
					return lineLength;
				default:
			}
			st = -1;
		}
		// Reached only when the bytes ran out mid-line; state keeps the position so the next call
		// can resume.
		return pos - startPos;
	}
}
