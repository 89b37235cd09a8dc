package com.aspose.email;

class TextPropertyBase extends HeaderField2
{
	static final String DEFAULT_KIND = StringDecoder.decode(new byte[]{});
	static final String DEFAULT_TOKEN = StringDecoder.decode(new byte[]{});
	private HeaderFieldParameters text;
	/** 
	 Gets the text stored in the header.
	 
	*/
	public HeaderFieldParameters getText()
	{
		return text;
	}
	
	public TextPropertyBase()
	{
		super(DEFAULT_KIND);
		text = new HeaderFieldParameters(DEFAULT_TOKEN, 1);
	}
	
	/** 
	 Initializes a new instance of the TextPropertyBase class.
	 
	 @param name The name of the header.
	 @param value The string value of the header property.
	*/
	public TextPropertyBase(HeaderCollection name, String value)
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
		this.text = new HeaderFieldParameters(value);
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
