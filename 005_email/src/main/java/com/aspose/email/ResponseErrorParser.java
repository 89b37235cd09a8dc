/*
 * Reads JSON error objects from a StreamReader through readMembers. For each member, readMembers
 * calls a callback with the member's key, and the callback reads that member's value. Keys are
 * matched by their position in errorKeys, and results leave through single-element arrays used as
 * out parameters. parseErrorDetails builds an ErrorDetails from the first two fields, and
 * parseAndReport turns up to five fields into formatted lines. parseGoogleException hands one
 * member to parseErrorMessage, which uses ErrorLineHandler to collect a message, a code and nested
 * field errors.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseErrorParser extends JsonReader {
	/**
	 * Seven keys in fixed order; a key's index here picks the slot its value goes to, with
	 * parseFields using indexes 0 to 2 and parseAndReport 0 to 4.
	 */
	static final CategoryMapper errorKeys = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

	/**
	 * The message read by parseFields is dropped; only the first two fields reach the
	 * ErrorDetails.
	 */
	public final void parseErrorDetails(StreamReader reader, ErrorDetails[] details) {
		String[] first = new String[1];
		String[] second = new String[1];
		String[] message = new String[1];
		this.parseFields(reader, first, second, message);
		details[0] = new ErrorDetails(first[0], second[0]);
	}

	public final void parseFields(StreamReader reader, String[] first, String[] second, String[] message) {
		String[] firstValue = new String[1];
		String[] secondValue = new String[1];
		String[] messageValue = new String[1];
		this.readMembers(reader, new Predicate() {
			public boolean test(String key) {
				// The value is read before the switch so that members with unmatched keys are
				// still consumed and the reader stays lined up on the next key.
				String[] value = new String[1];
				ResponseErrorParser.this.readString(reader, value);
				switch (errorKeys.indexOf(key)) {
					case 0:
						firstValue[0] = value[0];
						break;
					case 1:
						secondValue[0] = value[0];
						break;
					case 2:
						messageValue[0] = value[0];
						break;
					default:
						break;
				}

				return true;
			}

			@Override
			public boolean invoke(Object item) {
				return test((String) item);
			}
		});
		first[0] = firstValue[0];
		second[0] = secondValue[0];
		message[0] = messageValue[0];
	}

	public final void parseAndReport(StreamReader reader, HtmlStringBuilder builder) {
		String[] firstValue = new String[1];
		String[] secondValue = new String[1];
		String[] messageValue = new String[1];
		String[] fourthValue = new String[1];
		String[] fifthValue = new String[1];
		this.readMembers(reader, new Predicate() {
			public boolean test(String key) {
				String[] value = new String[1];
				ResponseErrorParser.this.readString(reader, value);
				switch (errorKeys.indexOf(key)) {
					case 0:
						firstValue[0] = value[0];
						break;
					case 1:
						secondValue[0] = value[0];
						break;
					case 2:
						messageValue[0] = value[0];
						break;
					case 3:
						fourthValue[0] = value[0];
						break;
					case 4:
						fifthValue[0] = value[0];
						break;
					default:
						break;
				}

				return true;
			}

			@Override
			public boolean invoke(Object item) {
				return test((String) item);
			}
		});
		// A line break is added only when the builder already holds text, so reports from several
		// calls come out on separate lines.
		if (builder.length() > 0) {
			builder.appendLine();
		}

		// Lines are emitted in the order message, second, first, fourth, fifth, and a field that
		// is null or empty adds nothing.
		if (!StringHelper.isNullOrEmpty(messageValue[0])) {
			builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{messageValue[0]});
		}

		if (!StringHelper.isNullOrEmpty(secondValue[0])) {
			builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{secondValue[0]});
		}

		if (!StringHelper.isNullOrEmpty(firstValue[0])) {
			builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{firstValue[0]});
		}

		if (!StringHelper.isNullOrEmpty(fourthValue[0])) {
			builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fourthValue[0]});
		}

		if (!StringHelper.isNullOrEmpty(fifthValue[0])) {
			builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{fifthValue[0]});
		}

	}

	public final void parseErrorMessage(StreamReader reader, String[] message, int[] code) {
		String[] messageValue = new String[1];
		int[] codeValue = new int[1];
		HtmlStringBuilder[] builders = new HtmlStringBuilder[]{new HtmlStringBuilder()};
		this.readMembers(reader, new ErrorLineHandler(this, reader, builders, codeValue, messageValue));
		// When the handler gathered per-field errors, the formatted message is inserted in front
		// of them; otherwise the bare message becomes the whole text.
		if (builders[0].length() > 0) {
			builders[0].insert(0, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{messageValue[0]}));
		} else {
			builders[0].append(messageValue[0]);
		}

		message[0] = builders[0].toString();
		code[0] = codeValue[0];
	}

	public final void parseGoogleException(StreamReader reader, GoogleClientException[] exceptions) {
		GoogleClientException[] result = new GoogleClientException[1];
		this.readMembers(reader, new Predicate() {
			public boolean test(String key) {
				// Only the one key matching the decoded name, compared after normalizing, is
				// parsed; every other key makes the callback return false.
				if (!ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(key))) {
					return false;
				} else {
					String[] message = new String[1];
					int[] code = new int[1];
					ResponseErrorParser.this.parseErrorMessage(reader, message, code);
					result[0] = new GoogleClientException(code[0], message[0]);
					return true;
				}
			}

			@Override
			public boolean invoke(Object item) {
				return test((String) item);
			}
		});
		exceptions[0] = result[0];
	}
}
