package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.TextValue;

class TextContentLine extends ContentLine {
	static final String TEXT_TYPE = StringDecoder.decode(new byte[]{});
	/// 
	/// The text content for this TextContentLine.
	/// 
	private TextValue value;

	/// 
	/// Initializes a new instance of the <see cref="TextContentLine" /> class.
	/// 
	public TextContentLine() {
		super(TEXT_TYPE);
	}

	/// 
	/// Initializes a new instance of the <see cref="TextContentLine" /> class.
	/// 
	/// The content's fields.
	/// The TextContentLine's value.
	public TextContentLine(HeaderCollection2 fields, String value) {
		super(TEXT_TYPE, fields);
		this.setValue(value);
	}

	/// 
	/// Represents an unparsable value for a <see cref="TextValue" />.
	/// 
	class UnparsableTextValue extends TextValue {
		private final String text;

		/// 
		/// Initializes a new instance of the <see cref="UnparsableTextValue" />
		/// class.
		/// 
		/// The value's text.
		/// The contents to use for the TextValue.
		public UnparsableTextValue(String text, int hints) {
			super("", hints);
			this.text = text;
		}

		/// 
		/// Gets the encoded value.
		/// 
		/// 
		/// The same value as the <see cref="ToString" /> method.
		/// 
		public String getValue() {
			return this.text;
		}

		/// 
		/// Returns the unencoded text.
		/// 
		/// The unencoded text.
		@Override
		public String toString() {
			return this.text;
		}
	}

	/// 
	/// Sets the text content for this TextContentLine.
	/// 
	/// 
	/// The value.
	/// 
	/// 
	@Override
	protected void setValue(String value/* NOTNULL */) {
		String normalizedValue = this.normalizeValue(value);
		try {
			this.value = new TextValue(normalizedValue, 0);
		} catch (Exception Ex) {
			// Catch any exceptions, and turn this into a non-parsable value
			this.value = new UnparsableTextValue(normalizedValue, 0);
		}
	}

	/// 
	/// Gets the value.
	/// 
	@Override
	protected String getValue() {
		return (this.value == null ? null : this.value.toString());
	}

	/// 
	/// Normalizes the value: when it contains the marker, the part following
	/// the marker is kept, and a part enclosed in &lt; and &gt; is unwrapped.
	/// 
	/// The value text.
	/// A <see cref="System.String" /> containing the normalized value.
	private String normalizeValue(String value) {
		if (StringUtil.isNullOrEmpty(value)) {
			return value;
		}

		String key = StringDecoder.decode(new byte[]{});
		int encodedIndex = StringUtil.indexOf(value, key, StringComparison.OrdinalIgnoreCase);
		if (encodedIndex >= 0) {
			// If it contains the marker, take the part following it
			String newval = StringUtil.substring(value, encodedIndex + key.length());

			if (StringUtil.equals(StringDecoder.decode(new byte[]{}), newval)) {
				return newval;
			}

			if (StringUtil.contains(newval, StringDecoder.decode(new byte[]{}))) {
				return newval;
			}

			// if no <, no reason to change
			int leftClipIdx = StringUtil.indexOf(newval, "<", StringComparison.OrdinalIgnoreCase);
			if (leftClipIdx >= 0) {
				int rightClipIdx = StringUtil.indexOf(newval, ">", StringComparison.OrdinalIgnoreCase);
				if (rightClipIdx >= 0) {
					// Remove leading < and trailing >
					String msgId = StringUtil.substring(newval, leftClipIdx + 0x01, rightClipIdx - (leftClipIdx + 0x01));
					return StringUtil.concat(new String[]{key, msgId});
				}
			}
		}

		// Else, return the source value with no modifications.
		return value;
	}


    public static final TextContentLine DEFAULT_VALUE = new TextContentLine(StringDecoder.decode(new byte[] {}));

public static final TextContentLine ALTERNATE = new TextContentLine(StringDecoder.decode(new byte[] {}));

    public TextContentLine(String value) {
        super(TEXT_TYPE);
        this.setValue(value);
    }
}
