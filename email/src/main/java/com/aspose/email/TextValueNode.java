package com.aspose.email;

import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.b.ContactItem;
import com.aspose.ms.System.StringHelper;

class TextValueNode extends NamedHeader {
	static final String TEXT_HEADER_NAME = StringDecoder.decode(new byte[] {});
private String rawText = null;

	public TextValueNode()
	{
		super(TEXT_HEADER_NAME);
	}

	public TextValueNode(String value)
	{
		super(TEXT_HEADER_NAME);
		setValue(value);
	}

	public TextValueNode(VPropertyList parameterList, String value)
	{
		super(TEXT_HEADER_NAME, parameterList);
		setValue(value);
	}

	private ContactItem parsedValue;

	@Override
	protected void setValue(String value)
	{
		String localValue = value;

		// Check for encoding of text value
		if (!ContactItem.isValid(value, 0))
		{
			// Use automatic charset detection
			CharsetMatch match = CharsetProbe.match(value, StringConstants3.toAsciiString(new byte[] {}), 66);
			if (match.isFound())
				localValue = match.getValue(); // Get value with
														// appropriate encoding
		}

		localValue = StringHelper.replace(localValue, StringConstants3.toAsciiString(new byte[] {}), StringConstants3.toAsciiString(new byte[] {}));

		localValue = StringHelper.replace(localValue, StringConstants3.toAsciiString(new byte[] {}), StringConstants3.toAsciiString(new byte[] {}));

		// Try to parse the value to a text, removing the character (')
		try
		{
			this.parsedValue = new ContactItem(StringHelper.replace(localValue, "'", StringHelper.EMPTY), 0);
		}
		catch (RuntimeException ex)
		{
			// Cannot parse the value to text
			// Set the value to the raw value, while removing the character (')
			rawText = StringHelper.replace(localValue, "'", StringHelper.EMPTY);
		}
	}

	/** Overrides Value. */
	@Override
	protected String getValue()
	{
		if (parsedValue == null)
			return (rawText != null) ? rawText : StringHelper.EMPTY;
		try
		{
			return parsedValue.toString();
		}
		catch (RuntimeException ex)
		{
			return parsedValue.getRaw();
		}
	}
}
