/*
 * Parses SMTP reply lines from a BufferedStream. parseBytes is a resumable state machine that
 * reads three digits, a separator, and text up to CRLF; a '-' separator marks more lines to come
 * and a space marks the last line. readResponses reads 1024-byte chunks, skips each line's
 * four-byte prefix, and turns each line into an SmtpResponse. It stops at the last line, passes
 * the leftover bytes to the transport, and logs the reply.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.ac.CharBuilder;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.dw.ObjectConverter;
import com.aspose.email.internal.g.Debug;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;

class SmtpResponseReader {
	BufferedStream transport;
	byte[] byteBuffer;
	char[] charBuffer;
	// 0-2: status digits, 3: separator, 4-5: continued line, 6-7: last line, 8: complete
	int state = 0;
	/**
	 * Built one digit at a time. For "250", the steps give 200, then 250, then 250.
	 */
	int statusCode;
	char separatorChar = 0;

	SmtpResponseReader(BufferedStream stream) {
		transport = stream;
	}

	int parseBytes(byte[] buffer, int offset, int count, boolean crlf) {
		// A count of zero means the read returned nothing; it is reported as a closed connection.
		if (count == 0) {
			throw new IOException(StringHelper.a("Unable to read data from the transport connection: {0}.",
					new Object[] { "The connection was closed." }));
		}
		int start = offset;
		int io = offset;
		int iend = offset + count;
		// A local copy is used. this.state is written only when input runs out or a line ends, so
		// the next call resumes mid-line.
		int state = this.state;
		while (state >= 0) {
			switch (state) {
			case 0:
				if (io < iend) {
					byte b = buffer[io++];
					if (ObjectConverter.d(b, 6) >= 0x30 && ObjectConverter.d(b, 6) <= 0x39) {
						statusCode = (ObjectConverter.d(b, 6) - 0x30) * 100;
						state = 1;
						continue;
					}
					throw new FormatException("Smtp server returned an invalid response.");
				}
				this.state = 0;
				break;
			case 1:
				if (io < iend) {
					byte b = buffer[io++];
					if (ObjectConverter.d(b, 6) >= 0x30 && ObjectConverter.d(b, 6) <= 0x39) {
						statusCode += (ObjectConverter.d(b, 6) - 0x30) * 10;
						state = 2;
						continue;
					}
					throw new FormatException("Smtp server returned an invalid response.");
				}
				this.state = 1;
				break;
			case 2:
				if (io < iend) {
					byte b = buffer[io++];
					if (ObjectConverter.d(b, 6) >= 0x30 && ObjectConverter.d(b, 6) <= 0x39) {
						statusCode += (ObjectConverter.d(b, 6) - 0x30);
						state = 3;
						continue;
					}
					throw new FormatException("Smtp server returned an invalid response.");
				}
				this.state = 2;
				break;
			case 3:
				if (io < iend) {
					byte b = buffer[io++];
					// Kept for SmtpResponse even when it turns out to be invalid and the parse
					// throws.
					separatorChar = ObjectConverter.k(b, 6);
					if (ObjectConverter.d(b, 6) == ' ') {
						state = 6;
						continue;
					} else if (ObjectConverter.d(b, 6) == '-') {
						state = 4;
						continue;
					}
					throw new FormatException("Smtp server returned an invalid response.");
				}
				this.state = 3;
				break;
			case 4:
				boolean loopCompleted = true;
				while (io < iend) {
					byte b = buffer[io++];
					if (ObjectConverter.d(b, 6) == '\r') {
						state = 5;
						loopCompleted = false;
						break;
					}
				}
				if (!loopCompleted) {
					continue;
				}
				this.state = 4;
				break;
			case 5:
				if (io < iend) {
					byte b = buffer[io++];
					if (ObjectConverter.d(b, 6) == '\n') {
						// With crlf true, the method returns after each continuation line so the
						// caller can store it. The next call starts at state 0.
						if (crlf) {
							this.state = 0;
							return io - start;
						}
						state = 0;
						continue;
					}
					throw new FormatException("Smtp server returned an invalid response.");
				}
				this.state = 5;
				break;
			case 6:
				loopCompleted = true;
				while (io < iend) {
					byte b = buffer[io++];
					if (ObjectConverter.d(b, 6) == '\r') {
						state = 7;
						loopCompleted = false;
						break;
					}
				}
				if (!loopCompleted) {
					continue;
				}
				this.state = 6;
				break;
			case 7:
				if (io < iend) {
					byte b = buffer[io++];
					if (ObjectConverter.d(b, 6) == '\n') {
						state = 8;
						continue;
					}
					throw new FormatException("Smtp server returned an invalid response.");
				}
				this.state = 7;
				break;
			// Reaching state 8 consumes nothing more; the bytes after the last line stay unread.
			case 8:
				this.state = 8;
				return io - start;
			}
			// A case that breaks has saved its state, and ending the loop here returns the number
			// of bytes consumed.
			state = -1;
		}
		return io - start;
	}

	SmtpResponse[] readResponses() {
		// Reset so every reply starts at a status digit.
		state = 0;
		if (byteBuffer == null) {
			byteBuffer = new byte[1024];
		}
		if (charBuffer == null) {
			charBuffer = new char[1024];
		}
		CharBuilder builder = new CharBuilder();
		List list = new List();
		int currentSize = 0;
		int code = 0;
		int i = 0;
		while (true) {
			// Reads a new chunk only once the previous one is used up.
			if (i == currentSize) {
				currentSize = transport.read(byteBuffer, 0, byteBuffer.length);
				i = 0;
			}
			int bytesRead = parseBytes(byteBuffer, i, currentSize - i, true);
			// Skip the status code and separator of each line
			if (code < 4) {
				int skipped = MathUtils.b(4 - code, bytesRead);
				code += skipped;
				i += skipped;
				bytesRead -= skipped;
				if (bytesRead == 0) {
					continue;
				}
			}
			for (int byteOffset = i; byteOffset < i + bytesRead; ++byteOffset) {
				// Each byte goes to the same index in charBuffer, so the two buffers must be the
				// same length.
				charBuffer[byteOffset] = ObjectConverter.k(byteBuffer[byteOffset], 6);
			}
			builder.a(charBuffer, i, bytesRead);
			i += bytesRead;
			if (state == 0) {
				code = 0;
				// The last two characters, CR and LF, are dropped from the text.
				list.addItem(new SmtpResponse(statusCode, builder.a(0, builder.b() - 2), separatorChar));
				builder = new CharBuilder();
				continue;
			}
			if (state == 8) {
				list.addItem(new SmtpResponse(statusCode, builder.a(0, builder.b() - 2), separatorChar));
				// Bytes from i to currentSize belong to whatever follows the reply and are handed
				// back through transport.a.
				transport.a(byteBuffer, i, currentSize - i);
				int length = 0;
				// The logged text runs from the start of byteBuffer up to its first zero byte.
				for (int k = 0; k < byteBuffer.length
						&& ObjectConverter.d(Byte.valueOf(byteBuffer[k]), 6) != 0; k++) {
					length++;
				}
				String responsesText = ByteEncoding.s().b(byteBuffer, 0, length);
				SmtpClient.logger.write(StringHelper.a(new String[] { responsesText, "\r\n" }));
				for (SmtpResponse response : (List<SmtpResponse>) list) {
					Debug.d("Smtp server: " + response);
					SmtpClient.logger.write(response + "\r\n");
				}
				return (SmtpResponse[]) list.toArray(new SmtpResponse[0]);
			}
		}
	}
}
