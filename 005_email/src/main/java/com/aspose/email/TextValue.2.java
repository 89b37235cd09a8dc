/*
 * Stores one text string as a text-type option; constructors may set it and a source header list,
 * and the setValue and getValue overrides read and write it.
 */
package com.aspose.email;

class TextValue extends OptionBase
{	
	public final static TextValue EMPTY = new TextValue(EncodedStrings.decode(new byte[]{}));
	private String text;
	
	public TextValue()
	{
		super(TEXT_TYPE);
	}	
	
	public TextValue(String value)
	{
		super(TEXT_TYPE);
		text = value;
	}	
	
	public TextValue(HeaderList source, String value)
	{
		super(TEXT_TYPE, source);
		text = value;
	}
	
	@Override
	protected void setValue(String value)
	{
		text = value;
	}
	
	@Override
	protected String getValue()
	{
		return text;
	}		
}
