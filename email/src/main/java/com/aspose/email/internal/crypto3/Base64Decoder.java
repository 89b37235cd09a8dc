/*
 * Decodes Base64 text, given as bytes, into binary, four characters at a time. Characters gather
 * in the four-byte buffer across calls, so a quartet may span several transformBlock calls, and
 * each full quartet goes through decodeBlock into up to three bytes. transformCopy sizes the final
 * output from the buffered and new characters and the '=' padding, then runs transformBlock into
 * it. Mode 0 skips whitespace, and any other mode passes every byte on. After dispose or clear the
 * buffer is wiped and every transform throws ObjectDisposedException.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.cryptography.Localizer;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.runtime.GcHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;

public class Base64Decoder implements CryptoTransform {
	@Override
	public boolean isReusable() {
		return true;
	}

	private byte[] decodeTable;

	public Base64Decoder() {
		this(0);
	}

	/**
	 * Mode 0 skips whitespace between characters; with any other value every byte is decoded, so
	 * whitespace then ends in a FormatException.
	 */
	public Base64Decoder(int mode) {
		this.mode = mode;
		this.buffer = new byte[4];
		this.bufferLength = 0;
		this.disposed = false;
	}

	public void clear() {
		release(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		release(true);
		GcHelper.suppressFinalize(this);
	}

	/**
	 * Zeroes the buffered characters, and disposing also drops the array; it acts once, since
	 * later calls see disposed set.
	 */
	protected void release(boolean disposing) {
		if (!disposed) {
			if (buffer != null) {
				ArrayHelper.clear(buffer, 0, buffer.length);
			}

			if (disposing) {
				buffer = null;
			}

			// prevent using the transform after it's been disposed...
			disposed = true;
		}
	}

	/**
	 * Returns the 6-bit value of an alphabet character; bytes of 128 and above, beyond the
	 * 128-entry table, and any character outside the alphabet, '=' included, throw
	 * FormatException.
	 */
	private byte decodeChar(byte data) {
		if (((int) (data & 0xff)) >= decodeTable.length) {
			throw new FormatException(Localizer.localize(TextTable.get("")));
		}

		byte result = decodeTable[(int) (data & 0xff)];
		if (result == -1) {
			throw new FormatException(Localizer.localize(TextTable.get("")));
		}

		return result;
	}

	/**
	 * Returns how many bytes it wrote: a '=' in position 3 and another in position 2 each drop one
	 * byte; for "TWE=", T = 19, W = 22 and E = 4 give 19 << 2 | 22 >> 4 = 0x4D and (22 << 4 | 4 >>
	 * 2) & 0xff = 0x61, so it writes two bytes and returns 2.
	 */
	private int decodeBlock(byte[] output, int outputOffset) {
		int len = 0;

		if (buffer[3] == '=') {
			len++;
		}

		if (buffer[2] == '=') {
			len++;
		}

		// decodeChar reads this field, so it must be set before any character is decoded.
		decodeTable = Base64Tables.decodeTable;

		switch (len) {
		case 0: {
			int b1 = decodeChar(buffer[0]) & 0xff;
			int b2 = decodeChar(buffer[1]) & 0xff;
			int b3 = decodeChar(buffer[2]) & 0xff;
			int b4 = decodeChar(buffer[3]) & 0xff;

			output[outputOffset++] = (byte) (b1 << 2 | b2 >> 4);
			output[outputOffset++] = (byte) (b2 << 4 | b3 >> 2);
			output[outputOffset] = (byte) (b3 << 6 | b4);
			break;
		}

		case 1: {
			int b1 = decodeChar(buffer[0]) & 0xff;
			int b2 = decodeChar(buffer[1]) & 0xff;
			int b3 = decodeChar(buffer[2]) & 0xff;

			output[outputOffset++] = (byte) (b1 << 2 | b2 >> 4);
			output[outputOffset] = (byte) (b2 << 4 | b3 >> 2);

			break;
		}

		case 2: {
			int b1 = decodeChar(buffer[0]) & 0xff;
			int b2 = decodeChar(buffer[1]) & 0xff;

			output[outputOffset] = (byte) (b1 << 2 | b2 >> 4);
			break;
		}
		}

		return 3 - len;
	}

	/**
	 * The checks run in this order, so a null buffer, a negative offset, a count above the length
	 * and an offset past length - count are reported before a negative count.
	 */
	private void checkArgs(byte[] buffer, int offset, int count) {
		if (buffer == null)
			throw new ArgumentNullException(ResourceStrings.get(""));
		if (offset < 0)
			throw new ArgumentOutOfRangeException(ResourceStrings.get(""), ResourceStrings.get(""));
		if (count > buffer.length)
			throw new OutOfMemoryException(ResourceStrings.get("")
					+ Localizer.localize(ResourceStrings.get("")));
		if (offset > buffer.length - count)
			throw new ArgumentException(ResourceStrings.get("")
					+ Localizer.localize(ResourceStrings.get("")));
		if (count < 0)
			throw new OverflowException(ResourceStrings.get(""));
	}

	@Override
	public int transformBlock(byte[] in, int inOffset, int inCount, byte[] out, int outOffset) {
		if (disposed)
			throw new ObjectDisposedException(MessageTable.get(""));

		int result = 0;

		checkArgs(in, inOffset, inCount);

		if (out == null || outOffset < 0)
			throw new FormatException(MessageTable.get(""));

		// Each pass takes one input byte, and in mode 0 whitespace never fills the buffer; out
		// needs room for three bytes per quartet completed here, since outOffset moves by 3 even
		// after a padded block, while the return counts the bytes actually written, and a partial
		// quartet stays buffered for the next call.
		while (inCount > 0) {
			if (bufferLength < 4) {
				byte b = in[inOffset++];
				if (mode == 0) {
					if (!CharUtils.isWhiteSpace((char) (b & 0xff))) {
						buffer[bufferLength++] = b;
					}
				} else {
					buffer[bufferLength++] = b;
				}
			}

			if (bufferLength == 4) {
				result += decodeBlock(out, outOffset);
				outOffset += 3;
				bufferLength = 0;
			}

			inCount--;
		}

		return result;
	}

	@Override
	public byte[] transformCopy(byte[] in, int inOffset, int inCount) {
		if (disposed)
			throw new ObjectDisposedException(StringTableH.get(""));

		checkArgs(in, inOffset, inCount);

		int inField = 0;
		int whiteSpaces = 0;

		// Whitespace is counted so it can be left out of the output size.
		if (mode == 0) {
			int zbuffi = inOffset;
			for (int i = 0; i < inCount; i++) {
				if (CharUtils.isWhiteSpace((char) (in[zbuffi] & 0xff))) {
					whiteSpaces++;
				}

				zbuffi++;
			}

			// short-circuit if there is no content...
			if (whiteSpaces == inCount) {
				return new byte[0];
			}

			// Scans back from the end for up to two '=', fewer if inCount is 1, skipping
			// whitespace, to count the padding.
			int x = inOffset + inCount - 1;
			int bytesMissing = Math.min(2, inCount);
			while (bytesMissing > 0) {
				char z = (char) (in[x--] & 0xff);
				if (z == '=') {
					inField++;
					bytesMissing--;
				} else if (!CharUtils.isWhiteSpace(z)) {
					// stop at the first character that is neither padding nor whitespace
					break;
				}
			}
		} else {
			if (in[inOffset + inCount - 1] == '=') {
				inField++;
			}

			if (in[inOffset + inCount - 2] == '=') {
				inField++;
			}
		}

		// With short input the padding may sit in characters already buffered by an earlier call.
		if (inCount < 4 && inField < 2) {
			if (bufferLength > 2 && buffer[3] == '=') {
				inField++;
			}

			if (bufferLength > 1 && buffer[2] == '=') {
				inField++;
			}
		}

		// Three bytes per complete quartet, less one per '='; with nothing buffered and input
		// "TWE=", (0 + 4 - 0) >> 2 = 1 quartet gives 3 - 1 = 2 bytes.
		int outputBytes = ((bufferLength + inCount - whiteSpaces) >> 2) * 3 - inField;
		if (outputBytes <= 0) {
			return new byte[0];
		}

		byte[] output = new byte[outputBytes];
		// Runs the normal path into an array of exactly that size.
		transformBlock(in, inOffset, inCount, output, 0);

		return output;
	}

	private byte[] buffer;
	private int bufferLength;
	private int mode;
	private boolean disposed;
}
