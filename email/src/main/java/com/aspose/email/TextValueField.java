/*
 * Header field holding a single Uri. setValue cleans the incoming text before building the Uri,
 * and getValue turns the Uri back into text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;

class TextValueField extends HeaderField {
	private static final String URI_FIELD = StringDecoder.decode(new byte[]{});
	private Uri textValue;

	public TextValueField() {
		super(URI_FIELD);
	}

	public TextValueField(String value) {
		super(URI_FIELD);
		setValue(value);
	}

	public TextValueField(NamedValueList parameters, String value) {
		super(URI_FIELD, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		String trim = value;

		// A value that is not well formed is replaced by its first pattern match
		if (!Uri.isWellFormed(value, 0)) {
			// Option value 66 is passed to the regex as given; without a match, the original text
			// goes on unchanged.
			Match dec = Regex.match(value, StringDecoder.decode(new byte[]{}), 66);
			if (dec.isSuccess()) {
				trim = dec.getValue();
			}
		}

		trim = StringHelper.replace(trim, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		trim = StringHelper.replace(trim, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		trim = StringHelper.replace(trim, "\"", StringHelper.EMPTY);
		// The Uri constructor is not guarded here, so a value it rejects throws out of setValue
		// and out of both constructors that take a value.
		this.textValue = new Uri(trim, 0);
	}

	@Override
	protected String getValue() {
		try {
			// A null textValue makes toString throw, which the catch turns into an empty string;
			// other failures fall back to the original string.
			return this.textValue.toString();
		} catch (RuntimeException ignored) {
			return this.textValue != null
					? this.textValue.getOriginalString()
					: StringHelper.EMPTY;
		}
	}
}
