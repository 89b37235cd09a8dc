/*
 * Writes RTF to an OutputWriter as groups, control words and escaped text. Characters from 0x7F
 * upward become hex-escaped bytes in the current encoding. Calls to openGroup and closeGroup must
 * balance, since groupDepth is checked in close and in every closeGroup.
 */
package com.aspose.email;

import com.aspose.email.internal.n.OutputWriter;
import com.aspose.email.system.IDisposable;

class RtfWriter implements IDisposable {

	/**
	 * Used only for characters from 0x7F upward; setEncoder replaces it.
	 */
	private com.aspose.email.internal.text.TextEncoding encoder = com.aspose.email.internal.text.TextEncoding
			.getDefault();
	private OutputWriter writer = null;
	private int groupDepth = 0;

	public RtfWriter(OutputWriter writer) {
		this.writer = writer;
	}

	public final void setEncoder(
			com.aspose.email.internal.text.TextEncoding value) {
		this.encoder = value;
	}

	public final void close() {
		// Closing while groups are still open throws and leaves the underlying writer open.
		if (groupDepth > 0) {
			throw new com.aspose.email.system.exceptions.Exception(
					StringDecoder.decode(new byte[]{}));
		}

		if (writer != null) {
			writer.close();
			writer = null;
		}
	}

	public final void openGroup() {
		writeRaw("{");
		++groupDepth;
	}

	public final void closeGroup() {
		// A closeGroup without a matching openGroup throws before anything is written.
		--groupDepth;
		if (groupDepth < 0) {
			throw new com.aspose.email.system.exceptions.Exception(
					StringDecoder.decode(new byte[]{}));
		}

		writeRaw("}");
	}

	public final void writeControlWord(String keyword) {
		writeControlWordSpaced(keyword, false);
	}

	public final void writeControlWordSpaced(String keyword, boolean isSpaced) {
		if (keyword == null || keyword.length() == 0) {
			return;
		}

		// Two specific keywords get a line break written in front of them.
		if (StringDecoder.decode(new byte[]{}).equals(keyword)
				|| StringDecoder.decode(new byte[]{}).equals(
						keyword)) {
			writeRaw(com.aspose.email.internal.b.CharsetUtils
					.getNewLine());
		}

		if (isSpaced) {
			writeRaw(StringDecoder.decode(new byte[]{}));
		} else {
			writeRaw("\\");
		}

		writeRaw(keyword);
	}

	public final void writeText(String text) {
		if (text == null || text.length() == 0) {
			return;
		}

		writeEscapedText(text, true);
	}

	public final void writeEscapedText(String text, boolean addSeparator) {
		if (text == null || text.length() == 0) {
			return;
		}

		if (addSeparator) {
			// Separates the text from the output written before it.
			writeChar(' ');
		}

		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch == '\t') {
				writeControlWord(StringDecoder.decode(new byte[]{}));

				writeChar(' ');
			}

			if (ch < '\u007F') {
				// Backslash and braces are RTF special characters, so each gets a backslash in
				// front.
				if (ch == '\\' || ch == '{'
						|| ch == '}') {
					writeChar('\\');
				}

				writeChar(ch);
			} else {
				// One character may encode to several bytes, and each byte is written as its own
				// hex escape.
				byte[] encoded = encoder.getBytes(com.aspose.email.internal.b.CharHelper
						.charToString(ch));
				for (int j = 0; j < encoded.length; j++) {
					writeRaw(StringDecoder.decode(new byte[]{}));

					writeHexByte(encoded[j]);
				}
			}
		}
	}

	private static final String HEX_DIGITS = StringDecoder.decode(new byte[]{});

	private void writeHexByte(byte b) {
		// Masking with 0xFF turns a negative byte into a usable index. For example, byte -23
		// becomes 233, giving hi 14 and lo 9, so the characters at positions 14 and 9 of
		// HEX_DIGITS are written.
		int index = b & 0xFF;
		int hi = (index & 0xF0) >> 4;
		int lo = (index & 0x0F);

		writer.write(HEX_DIGITS.charAt(hi));
		writer.write(HEX_DIGITS.charAt(lo));
	}

	private void writeChar(char ch) {
		writer.write(ch);
	}

	private void writeRaw(String raw) {
		writer.write(raw);
	}

	@Override
	public final void dispose() {
		close();
	}

}
