/*
 * Option value that keeps its text in a private field, read and written through getValue and
 * setValue. Every constructor passes valueKind to the base. The three static instances are shared
 * objects built from decoded resource strings.
 */
package com.aspose.email;

class TextValue2 extends OptionBase
{
	public TextValue2()
	{
		super(valueKind);
	}

	public TextValue2(String val)
	{
		super(valueKind);
		text = val;
	}

        public TextValue2(HeaderList headers, String val)
	{
		super(valueKind, headers);

		text = val;
	}

	private String text;

	@Override
	protected void setValue(String val)
	{
		text = val;
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	public static final TextValue2 emptyValue = new TextValue2(ResourceStringDecoder.decode(new byte[] {}));

	public static final TextValue2 blankValue = new TextValue2(ResourceStringDecoder.decode(new byte[] {}));

	public static final TextValue2 nullValue = new TextValue2(ResourceStringDecoder.decode(new byte[] {}));
}
