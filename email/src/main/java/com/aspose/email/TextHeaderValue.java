package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.RegexMatch;

/**
 * Text header value.
 */
class TextHeaderValue extends HeaderField {
	private String fallbackText = null;

	/**
	 * Initializes this Header value. Properties are empty after this operation.
	 */
	public TextHeaderValue() {
		super(HeaderField.literalUpperQ);
	}

	/**
	 * Initializes this Header value. Text value is replaced using contents of
	 * specified string.
	 */
	public TextHeaderValue(String value) {
		super(HeaderField.literalUpperQ);
		setValue(value);
	}

	/**
	 * Initializes this Header value. Text value is replaced using contents of
	 * specified string.
	 */
	public TextHeaderValue(NamedValueList headers, String value) {
		super(HeaderField.literalUpperQ, headers);
		setValue(value);
	}

	private StringWrapper parsedValue;

	@Override
	protected void setValue(String headerValue) {
		String textToParse = headerValue;

		if (!StringWrapper.isWellFormed(textToParse,
				0)) {
			RegexMatch converted = CharsetConverter.match(textToParse,
					XorStringDecoder.decode(new byte[] {}), 66);

			if (converted.isSuccess()) {
				textToParse = converted.getValue();
			}
		}

		textToParse = StringHelper.replace(textToParse, XorStringDecoder.decode(new byte[] {}),
				XorStringDecoder.decode(new byte[] {}));
		textToParse = StringHelper.replace(textToParse, XorStringDecoder.decode(new byte[] {}),
				XorStringDecoder.decode(new byte[] {}));

		try {
			parsedValue = new StringWrapper(
					StringHelper.replace(textToParse, "'", StringHelper.EMPTY), 0);
		} catch (RuntimeException ex) {
			fallbackText = StringHelper.replace(textToParse, "'", StringHelper.EMPTY);
		}

	}

	@Override
	protected String getValue() {
		if (parsedValue == null) {
			return (fallbackText == null ? StringHelper.EMPTY : fallbackText);
		}

		try {
			return parsedValue.toString();
		} catch (RuntimeException ex) {
			return parsedValue.getOriginalString();
		}
	}
}
