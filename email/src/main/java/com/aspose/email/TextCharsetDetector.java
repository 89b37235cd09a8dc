/*
 * Feeds characters into a CodePageDetector and asks it for a code-page guess. Callers may append
 * any mix of single chars, strings and array slices; getLength returns the detector's guessed code
 * page, and clear resets the counts so the instance can be reused.
 */
package com.aspose.email;

class TextCharsetDetector {
	private CodePageDetector buffer = new CodePageDetector();

	public TextCharsetDetector() {
		// Counts are allocated here so that any append can run right after construction.
		buffer.allocateCounts();
	}

	public final void append(char c) {
		buffer.countChar(c);
	}

	public final void append(String text) {
		if (text == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}

		buffer.countString(text, 0, text.length());
	}

	public final void append(char[] text, int startIndex, int charCount) {
		if (text == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}
		if (startIndex < 0 || startIndex > text.length) {
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}
		if (charCount < 0 || charCount > text.length) {
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}
		// This checks that the slice fits: for a 5-char array with startIndex 3, only 2 chars
		// remain, so a charCount of 3 fails and 2 passes.
		if (text.length - startIndex < charCount) {
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}

		buffer.countChars(text, startIndex, charCount);
	}

	public final int getLength() {
		return buffer.guessCodePage(false, false);
	}

	public final void clear() {
		buffer.clearCounts();
	}
}
