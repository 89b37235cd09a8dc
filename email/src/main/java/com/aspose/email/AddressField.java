/*
 * Header field with a fixed name whose value is stored as a parsed ContentReference. setValue
 * first tries the text as a ContentReference. If that is not valid, it looks for a tag with code
 * 66 and uses its text. It then applies two replacements and strips apostrophes before parsing.
 * When parsing throws, the cleaned text goes to rawValue, and getValue falls back to it.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;

class AddressField extends HeaderField2
{
	static final String ADDRESS_FIELD = StringDecoder.decode(new byte[]{});
	private String rawValue = null;

	private ContentReference parsed;

	public AddressField()
	{
		super(ADDRESS_FIELD);
	}

	public AddressField(String value)
	{
		super(ADDRESS_FIELD);
		setValue(value);
	}

	public AddressField(HeaderCollection serializer, String value)
	{
		super(ADDRESS_FIELD, serializer);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		String address = value;
		// Offset 0 checks the whole value from its start; only a value that fails this check is
		// searched for the tag.
		if (!ContentReference.isValid(value, 0))
		{
			HtmlTag tag = HtmlTagScanner.find(value, StringDecoder.decode(new byte[]{}), 66);
			// If no tag is found, the full value is used as it came in.
			if (tag.isFound())
				address = tag.getText();
		}

		String text = StringHelper.replace(StringHelper.replace(address, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
			, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		try
		{
			parsed = new ContentReference(StringHelper.replace(text, "'", StringHelper.EMPTY), 0);
		}
		catch (RuntimeException exception)
		{
			// keep the plain text when it cannot be parsed
			rawValue = StringHelper.replace(text, "'", StringHelper.EMPTY);
		}
	}

	@Override
	protected String getValue()
	{
		try
		{
			// If parsing never succeeded, parsed is null. The call then throws a
			// NullPointerException, which the catch below handles as a RuntimeException.
			return parsed.toString();
		}
		catch (RuntimeException exception)
		{
			String raw = rawValue == null ? StringHelper.EMPTY : rawValue;

			// A parsed value whose toString fails still yields its original string. Only when
			// nothing was parsed is rawValue used, or an empty string if it is also null.
			return parsed != null ? parsed.getOriginalString() : raw;
		}
	}
}
