package com.aspose.email;

class TextPropertyBase extends HeaderField2
{
	private TextValue text;
	/** 
	 Gets the text stored in the header.
	 
	*/
	public TextValue getText()
	{
		return text;
	}
	
	public TextPropertyBase()
	{
		super(DEFAULT_KIND);
		text = new TextValue(TextValue.DEFAULT_TOKEN, 1);
	}
	
	/** 
	 Initializes a new instance of the TextPropertyBase class.
	 
	 @param name The name of the header.
	 @param value The string value of the header property.
	*/
	public TextPropertyBase(HeaderName name, String value)
	{
		super(DEFAULT_KIND, name);
		setValue(value);
	}

	/** 
	 Sets the text stored in the header.
	 
	 @param value The text value of the header as a string.
	*/
	@Override
	protected void setValue(String value)
	{
		this.text = new TextValue(value);
	}
	/** 
	 Gets the text stored in the header as a string.
	 
	*/
	@Override
	protected String getValue()
	{
		return getText().toString();
	}
}
