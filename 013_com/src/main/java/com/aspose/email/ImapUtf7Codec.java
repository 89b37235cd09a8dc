/*
 * Converts folder names between Java strings and IMAP modified UTF-7. Encoding turns runs of
 * non-printable or non-ASCII characters into UTF-7 base64 with ',' in place of '/', and decoding
 * reverses runs that start with '&' and end with '-'.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;

class ImapUtf7Codec {
	public static String encodeModifiedUtf7(String line) {
		if (StringHelper.isNullOrEmpty(line))
			return line;

		line = StringHelper.replace(line, "\"", zbmn.a(new byte[]{}));
		// Escaping '&' as '&-' first keeps literal ampersands from being read as the start of an
		// encoded run.
		line = StringHelper.replace(line, "&", "&-");

		MessageBuilder messageBuilder = new MessageBuilder();
		int num = 0;

		for (int index = 0; index < line.length(); ++index) {
			// A character outside space to '~' starts a run, and the plain text since the previous
			// run is copied as is.
			if (line.charAt(index) > '~' || line.charAt(index) < ' ') {
				if (index > 0) {
					messageBuilder.append(line, num, index - num);
				}

				int startIndex = index;
				// The run extends only over following characters above 0x7F.
				do {
					++index;
				} while (index < line.length() && line.charAt(index) > '\u007f');

				// The run is encoded as UTF-7, '/' becomes ',', and the first character, the '+'
				// that opens a UTF-7 shifted run, is dropped before formatting.
				byte[] bytes = TextEncoding.getUtf7().getBytes(StringHelper.substring(line, startIndex, index - startIndex));
				messageBuilder.appendFormat(
						zbmn.a(new byte[]{}),
						new Object[] { StringHelper.substring(
								StringHelper.replace(TextEncoding.getAscii().getString(bytes), '/', ','), 1) });
				num = index;
			}
		}

		if (num < line.length()) {
			messageBuilder.append(StringHelper.substring(line, num, line.length() - num));
		}

		line = messageBuilder.toString();

		return line;
	}

	public static String decodeModifiedUtf7(String line) {
		if (StringHelper.isNullOrEmpty(line) || !StringHelper.contains(line, "&")) {
			return line;
		}
		
		MessageBuilder messageBuilder = new MessageBuilder();

		int startIndex = 0;
		do {
			int index1 = StringHelper.indexOf(line, '&', startIndex);
			if (index1 < 0) {
				break;
			}

			messageBuilder.append(line, startIndex, index1 - startIndex);
			startIndex = index1 + 1;

			if (startIndex < line.length()) {
				index1 = StringHelper.indexOf(line, '-', startIndex);
			}

			// For '&AOQ-' the text up to and including '-' is prefixed with '+' and decoded as
			// UTF-7, giving 'ä'; '&-', or an '&' with no later '-', yields a literal '&'.
			if (index1 > startIndex) {
				byte[] bytes = TextEncoding
						.getAscii()
						.getBytes(StringHelper.concat(
								new String[] {
										"+",
										StringHelper.replace(
												StringHelper.substring(line, startIndex, index1 - startIndex + 1),
												',', '/') }));

				messageBuilder.append(TextEncoding.getUtf7().getString(bytes));
			} else {
				messageBuilder.append('&');
			}

			if (index1 > 0) {
				startIndex = index1 + 1;
			}
		} while (startIndex < line.length());

		if (startIndex < line.length()) {
			messageBuilder.append(line, startIndex, line.length() - startIndex);
		}

		line = messageBuilder.toString();
		return line;
	}
}
