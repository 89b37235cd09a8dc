/*
 * Decoder fallback buffer that turns one undecodable byte into the char with the same unsigned
 * value and hands that char out once through getNextChar. Its only state is remaining: -1 when
 * idle, set to 1 by a successful fallback, counted down by getNextChar and up by movePrevious, and
 * returned to -1 by reset.
 */
package com.aspose.email.internal.text;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class SingleByteFallbackBuffer extends DecoderFallbackBuffer {
	private char fallbackChar = 0;

	private int remaining = -1;
	private int length;

	@Override
	public void reset() {
		remaining = -1;
	}

	@Override
	public int getRemaining() {
		return remaining > 0 ? remaining : 0;
	}

	@Override
	public boolean fallback(byte[] bytes, int index) {
		if (bytes == null) {
			throw new ArgumentNullException(StringTableH.decrypt(""));
		}
		if (index < 0 || bytes.length < index) {
			throw new ArgumentOutOfRangeException(StringTableH.decrypt(""));
		}
		// After the char is read, one more getNextChar call returns 0 and drops remaining to -1,
		// and only then can a new fallback start.
		if (remaining >= 0) {
			throw new ArgumentException(StringTableH.decrypt(""));
		}
		if (bytes.length != 1) {
			throw new ArgumentException(StringTableH.decrypt(""));
		}
		fallbackChar = (char) (bytes[0] & 0xFF);
		// A zero byte is refused, and remaining stays as it was.
		if (fallbackChar == 0) {
			return false;
		}
		remaining = length = 1;
		return true;
	}

	@Override
	public char getNextChar() {
		return (remaining-- > 0) ? fallbackChar : 0;
	}

	@Override
	public boolean movePrevious() {
		if (remaining >= 0) {
			remaining++;
		}
		return remaining >= 0 && remaining <= length;
	}
}
