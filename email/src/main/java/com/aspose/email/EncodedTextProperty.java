/*
 * Stores a text value as a Uri when it parses, and otherwise keeps the cleaned string as a
 * fallback. getValue returns whichever is available, or an empty string when neither is.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;

/**
 * @hidden
 *
 */
  class EncodedTextProperty extends ResolvedNode {
	static final String URI_VALUE_TYPE = StringDecoder.decodeString(new byte[]{});

	private Uri parsedValue;
	private String fallbackValue = null;

	public EncodedTextProperty() {
		super(URI_VALUE_TYPE);
	}

	public EncodedTextProperty(String value) {

		super(URI_VALUE_TYPE);
		setValue(value);
	}

	public EncodedTextProperty(HeaderCollection2 nodePath, String value) {
		super(URI_VALUE_TYPE, nodePath);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {

		// For text that is not a well-formed Uri, a pattern match may narrow it to the matched
		// part. Text that fails the match is kept as is.
		if(!Uri.isWellFormed(value, 0)) {
			PatternMatch quotedStringMatch = PatternMatcher.match(value, StringDecoder.decodeString(new byte[] {}), 0x42);
			if (quotedStringMatch.isSuccess()) {
				value = quotedStringMatch.getValue();
			}
		}

		// Two decoded substitutions are applied here. Single quotes are then removed before
		// parsing, and the same removal is applied to the fallback.
		value = StringHelper.replace(
				StringHelper.replace(value, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
				StringDecoder.decodeString(new byte[] {}),
				StringDecoder.decodeString(new byte[] {}));

		try {
			parsedValue = new Uri(
					StringHelper.replace(value, "'", StringHelper.EMPTY), 0);
		} catch (RuntimeException runtimeException)
		{
			// fall back to the unparsed value
			fallbackValue = StringHelper.replace(value,  "'", StringHelper.EMPTY);
		} 
	}

	@Override
	protected String getValue() {
		if (parsedValue == null)
			return fallbackValue != null ? fallbackValue : StringHelper.EMPTY;
		try {
			return parsedValue.toString();
		} catch (RuntimeException e) {
			return parsedValue.getOriginalString();
		}
	}
}
