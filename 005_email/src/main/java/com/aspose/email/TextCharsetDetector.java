package com.aspose.email;

class TextCharsetDetector {
	private CharsetDetector buffer = new CharsetDetector();

	public TextCharsetDetector() {
		buffer.allocate();
	}

	public final void append(char c) {
		buffer.addChar(c);
	}

	public final void append(String text) {
		if (text == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}

		buffer.addString(text, 0, text.length());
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
		if (text.length - startIndex < charCount) {
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}

		buffer.addChars(text, startIndex, charCount);
	}

	public final int getLength() {
		return buffer.getDetectedCodePage(false, false);
	}

	public final void clear() {
		buffer.clear();
	}
}
