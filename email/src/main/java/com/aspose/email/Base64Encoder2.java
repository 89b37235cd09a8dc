/*
 * Encodes a byte stream as Base64 across repeated process calls into bounded output buffers,
 * keeping enough state to resume in the middle of a group or a line. Each call first drains a
 * 4-character group left over from the last call or completes a partial 3-byte group, then writes
 * any owed line break, then encodes as many whole groups as the input, the output and the current
 * line allow, and finally handles a short tail. With wrapping on, CRLF follows every lineLength
 * groups; reset clears the group and line position between streams.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Base64Encoder2 extends ByteCodec implements Cloneable {
	/**
	 * Groups already written on the current line, compared against lineLength.
	 */
	private int lineCount;
	// line length counted in 4-character groups; 0 turns wrapping off
	private int lineLength;
	/**
	 * Next index in encodedBuffer still to be written; bufferLength counts the characters left
	 * from there.
	 */
	private int bufferPos;
	private int bufferLength;
	/**
	 * Holds up to 24 input bits of the current group, with the first byte highest.
	 */
	private long bitBuffer;
	/**
	 * Bytes collected in bitBuffer but not yet encoded.
	 */
	private int pendingBytes;
	private byte encodedBuffer[];
	/**
	 * Set when a line break was due but fewer than two output bytes were free, so that the next
	 * call writes it first.
	 */
	private boolean finished;

	public Base64Encoder2() {
		this(76);
	}

	public Base64Encoder2(int lineLength) {
		encodedBuffer = new byte[4];
		setLineLength(lineLength);
	}

	public void setLineLength(int lineLength) {
		// Only 0 (no wrapping) and 76 are accepted; 76 gives 76 / 4 = 19 groups per line.
		if (lineLength != 0 && lineLength != 76) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		this.lineLength = lineLength / 4;
	}

	@Override
	final ByteCodec copy() {
		Base64Encoder2 target = (Base64Encoder2) copyObject();
		target.encodedBuffer = ResponseCodeFormatter.cast(Array.unboxing((Array) Array.boxing(encodedBuffer).deepClone()), byte[].class);
		target.bitBuffer = bitBuffer;
		target.pendingBytes = pendingBytes;
		target.bufferPos = bufferPos;
		target.bufferLength = bufferLength;
		return target;
	}

	@Override
	final void process(byte input[], int offset, int count, byte output[], int outOffset, int outCount,
			boolean isFinal, CodecProgress result) {
		ByteCodec.validateArguments(input, offset, count, output, outOffset, outCount);
		// The counts start out holding the starting offsets, so the subtractions at the end give
		// bytes consumed and bytes written.
		result.setInputCount(offset);
		result.setOutputCount(outOffset);
		// flush characters of a group left over from the previous call
		if (bufferLength > 0) {
			int spaceAvailable = MathHelper.min(bufferLength, outCount);
			for (int i = 0; i < spaceAvailable; i++)
				output[outOffset++] = encodedBuffer[bufferPos++];
			outCount -= spaceAvailable;
			bufferLength -= spaceAvailable;
			// Output filled before the group was done: no input is reported as consumed, and the
			// next call resumes from bufferPos.
			if (bufferLength > 0) {
				result.setInputCount(0);
				result.setOutputCount(spaceAvailable);
				result.setCompleted(false);
				return;
			}
			lineCount++;
		} else if (pendingBytes > 0) {
			// complete a partial 3-byte group carried over from the previous call
			for (; pendingBytes < 3 && count > 0; count--) {
				bitBuffer = bitBuffer << 8 | input[offset++] & 0xff;
				pendingBytes++;
			}
			// Fewer than 3 bytes while more input may follow: the bytes are consumed and held, and
			// nothing is written.
			if (pendingBytes < 3 && !isFinal) {
				result.setInputCount(offset - result.getInputCount());
				result.setOutputCount(0);
				result.setCompleted(false);
				return;
			}
			encodePending();
			bufferPos = 0;
			for (; outCount > 0 && bufferLength > 0; outCount--) {
				output[outOffset++] = encodedBuffer[bufferPos++];
				bufferLength--;
			}
			if (bufferLength > 0) {
				result.setInputCount(offset - result.getInputCount());
				result.setOutputCount(outOffset - result.getOutputCount());
				result.setCompleted(false);
				return;
			}
			lineCount++;
		}
		// A line break owed from a previous call, or a full line, must be written before any new
		// group.
		if (finished || lineLength > 0 && lineCount >= lineLength) {
			int tempOut[] = { outOffset };
			int tempOutCount[] = { outCount };
			boolean ret = !emitLineBreak(output, tempOut, tempOutCount);
			outOffset = tempOut[0];
			outCount = tempOutCount[0];
			if (ret) {
				result.setInputCount(offset - result.getInputCount());
				result.setOutputCount(outOffset - result.getOutputCount());
				result.setCompleted(false);
				return;
			}
		}
		do {
			// Example: 10 input bytes and 20 free output bytes give min(3, 5) = 3 groups, further
			// capped by the groups left on the line.
			int fullChunks = MathHelper.min(count / 3, outCount / 4);
			if (lineLength > 0)
				fullChunks = MathHelper.min(fullChunks, lineLength - lineCount);
			if (fullChunks <= 0)
				break;
			for (int i = 0; i < fullChunks; i++) {
				bitBuffer = (input[offset++] & 0xff) << 16;
				bitBuffer |= (input[offset++] & 0xff) << 8;
				bitBuffer |= input[offset++] & 0xff;
				// Each group splits its 24 bits into four 6-bit indexes, highest first.
				output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int) (bitBuffer >> 18)];
				output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int) (bitBuffer >> 12 & 63L)];
				output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int) (bitBuffer >> 6 & 63L)];
				output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int) (bitBuffer & 63L)];
			}

			count -= fullChunks * 3;
			outCount -= fullChunks << 2;
			if (lineLength > 0) {
				lineCount += fullChunks;
				if (lineCount >= lineLength)
					if (outCount > 1) {
						output[outOffset++] = 13;
						output[outOffset++] = 10;
						outCount -= 2;
						lineCount = 0;
					} else {
						finished = true;
						result.setInputCount(offset - result.getInputCount());
						result.setOutputCount(outOffset - result.getOutputCount());
						result.setCompleted(false);
						return;
					}
			}
		} while (true);
		// Gathers up to 3 remaining bytes; they are encoded now when a full group is collected or
		// this is the final call, and otherwise they carry over to the next call.
		if (outCount > 0 && count > 0) {
			bitBuffer = 0L;
			for (pendingBytes = 0; pendingBytes < 3 && count > 0; count--) {
				bitBuffer = bitBuffer << 8 | input[offset++] & 0xff;
				pendingBytes++;
			}

			if (pendingBytes == 3 || isFinal) {
				encodePending();
				bufferPos = 0;
				for (; outCount > 0 && bufferLength > 0; outCount--) {
					output[outOffset++] = encodedBuffer[bufferPos++];
					bufferLength--;
				}

			}
		}
		// The final call ends with CRLF when the last line has content or wrapping is off.
		if (isFinal && (lineCount > 0 || lineLength == 0)) {
			int tempOut[] = { outOffset };
			int tempOutCount[] = { outCount };
			emitLineBreak(output, tempOut, tempOutCount);
			outOffset = tempOut[0];
		}
		result.setOutputCount(outOffset - result.getOutputCount());
		result.setInputCount(offset - result.getInputCount());
		// Complete only when all input is used and nothing is buffered, pending or owed.
		result.setCompleted(count == 0 && bufferLength == 0 && pendingBytes <= 0 && !finished);
	}

	@Override
	final void reset() {
		bufferLength = 0;
		bufferPos = 0;
		lineCount = 0;
		pendingBytes = 0;
		bitBuffer = 0L;
	}

	// encodes the pending bytes into one 4-character group, padded with '='
	private void encodePending() {
		// Example: one pending byte is shifted left 16 bits, the loop takes two characters from
		// its bits, and the group is padded to four with two '=' characters.
		if (pendingBytes < 3)
			bitBuffer <<= 8 * (3 - pendingBytes);
		bufferLength = 0;
		for (; pendingBytes >= 0; pendingBytes--, bufferLength++)
			encodedBuffer[bufferLength] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int) (bitBuffer >> 6 * (3 - bufferLength) & 63L)];

		for (; bufferLength < 4; bufferLength++)
			encodedBuffer[bufferLength] = 61;

	}

	/**
	 * Returns false and sets finished when fewer than two bytes are free, so the caller stops and
	 * writes the break on the next call.
	 */
	private boolean emitLineBreak(byte output[], int outOffset[], int outCount[]) {
		if (outCount[0] > 1) {
			output[(outOffset[0])++] = 13;
			output[(outOffset[0])++] = 10;
			lineCount = 0;
			outCount[0] -= 2;
			finished = false;
			return true;
		} else {
			finished = true;
			return false;
		}
	}

	/**
	 * Object.clone gives a shallow field copy, which copy then completes by replacing the array
	 * and restating the numeric state.
	 */
	protected Object copyObject() {
		try {
			return clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
