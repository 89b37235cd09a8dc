/*
 * Keeps a text value in a TextBuffer2. A plain string is unquoted through ContentLine.unquote
 * before wrapping, and getText returns the buffer's contents.
 */
package com.aspose.email;

import com.aspose.email.TextBuffer2;

class TextPropertyValue extends EnumBase {
	private final TextBuffer2 text;

	public TextPropertyValue(String value) {
		this(new TextBuffer2(ContentLine.unquote(value), 0));
	}

	public TextPropertyValue(TextBuffer2 value) {
		super(TEXT_KIND);
		text = value;
	}

	@Override
	protected String getText() {
		return text.toString();
	}
}
