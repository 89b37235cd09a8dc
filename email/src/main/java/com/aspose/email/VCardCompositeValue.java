/*
 * Holds a vCard composite value split at its first ';' into a first and a second part, and
 * rebuilds text from those parts. The constructor and setValue split the same way, and getValue
 * joins the parts with ';' only when both are present.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;

class VCardCompositeValue extends HeaderField2
{
	static final String COMPOSITE_KIND = StringDecoder.decode(new byte[]{});
	/**
	 * EMPTY is built while the class loads, and COMPOSITE_KIND is declared above it so it is
	 * already set when the constructor passes it to the superclass.
	 */
	public static final VCardCompositeValue EMPTY = new VCardCompositeValue(new HeaderCollection(), StringDecoder.decode(new byte[]{}));

	public VCardCompositeValue()
	{
		super(COMPOSITE_KIND);
	}

	public VCardCompositeValue(HeaderCollection headers, String value)
	{
		super(COMPOSITE_KIND, headers);
		if (StringHelper.indexOf(value, ';') >= 0)
		{
			this.first = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
			this.second = StringHelper.substring(value, StringHelper.indexOf(value, ';'));
		}
		else
		{
			// Text without ';' goes wholly into second, and first stays null.
			this.second = value;
		}
	}

	private String second;
	public final String getSecond()
	{
		return second;
	}

	private String first;
	public final String getFirst()
	{
		return first;
	}

	@Override
	protected void setValue(String value)
	{
		// setValue rejects null, but the constructor does not check its value.
		ArgumentCheck.notNull(value, StringDecoder.decode(new byte[]{}));
		if (StringHelper.indexOf(value, ';') >= 0)
		{
			this.first = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
			this.second = StringHelper.substring(value, StringHelper.indexOf(value, ';'));
		}
		else
		{
			// With no ';', first keeps whatever value it held before this call.
			this.second = value;
		}
	}
	@Override
	protected String getValue()
	{
		StringBuilderWrapper builder = new StringBuilderWrapper();
		// first alone prints alone, second alone prints alone, and when both are null the result
		// is empty text.
		if (getFirst() != null)
		{
			builder.append(getFirst());
			if (getSecond() != null)
			{
				builder.append(';');
			}
		}
		if (getSecond() != null)
		{
			builder.append(getSecond());
		}
		return builder.toString();
	}
}
