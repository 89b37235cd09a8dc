package com.aspose.email;

import com.aspose.email.internal.b.TextValue;

class EncodedTextProperty extends ContentLine
{
	static final String ENCODED_TEXT_PROPERTY = StringDecoder.decode(new byte[]{});
	/** The property value as a TextValue object. */
	private TextValue text;

	/** Initializes a new instance of the EncodedTextProperty class. */
	public EncodedTextProperty()
	{
		super(ENCODED_TEXT_PROPERTY);
	}

	/** Initializes a new instance of the EncodedTextProperty class.
		
	@param parent The host object.
	@param value The string representation of the property value. */
	public EncodedTextProperty(HeaderCollection2 parent, String value)
	{
		super(ENCODED_TEXT_PROPERTY, parent);

		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		text = new TextValue(value);
	}

	@Override
	protected String getValue()
	{
		return text == null ? null : text.toString();
	}
}
