/*
 * Name-value pair under TextValueKind whose value is fixed text: the constructor unquotes it with
 * CsvUtil, and getValue returns it as stored. The four static instances are built once at class
 * load.
 */
package com.aspose.email;

class TextValueOption extends NameValuePair
{
	//texts
	public static final TextValueOption optionX = new TextValueOption(StringDecoder.decode(new byte[]{}));
	public static final TextValueOption optionY = new TextValueOption(StringDecoder.decode(new byte[]{}));
	public static final TextValueOption optionZ = new TextValueOption(StringDecoder.decode(new byte[]{}));
	public static final TextValueOption optionA = new TextValueOption(StringDecoder.decode(new byte[]{}));
	//fields
	private final String text;
	
	//Constructors
	public TextValueOption(String text)
	{
		super(TextValueKind);
		this.text = CsvUtil.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
