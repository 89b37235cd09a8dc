/*
 * Name-value pair whose value is fixed text: the constructor unquotes the given text with CsvUtil,
 * and getValue returns it as stored. The seven static instances are created once at class load.
 */
package com.aspose.email;

class TextEnumValue extends NameValuePair
{
	//texts
	public static final TextEnumValue kindX = new TextEnumValue(StringDecoder.decode(new byte[]{}));
	public static final TextEnumValue kindY = new TextEnumValue(StringDecoder.decode(new byte[]{}));
	public static final TextEnumValue kindZ = new TextEnumValue(StringDecoder.decode(new byte[]{}));
	public static final TextEnumValue kindA = new TextEnumValue(StringDecoder.decode(new byte[]{}));
	public static final TextEnumValue kindB = new TextEnumValue(StringDecoder.decode(new byte[]{}));
	public static final TextEnumValue kindC = new TextEnumValue(StringDecoder.decode(new byte[]{}));
	public static final TextEnumValue kindD = new TextEnumValue(StringDecoder.decode(new byte[]{}));
	//fields
	private final String text;
	
	//Constructors
	public TextEnumValue(String text)
	{
		super(SimpleEnumFour);
		// Unquoting happens once, at construction, so every getValue call returns the
		// already-unquoted text.
		this.text = CsvUtil.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
