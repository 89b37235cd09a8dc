package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary> 
/// Description of component.
/// </summary>
class DescriptionProperty extends CalendarProperty implements ValueMarker
{
	/** 	Text description.
	*/
	private String description;
	
	/** 	Whether the property is enabled.
	*/
	private boolean enabled = true;
	
	/** 
	 Initializes a new empty instance of the DESCRIPTION class.
	*/
	public DescriptionProperty()
	{
		super("DESCRIPTION");
	}
	
	/** 
	 Initializes a new instance of the DESCRIPTION class.
	 
	 @param text	Text description.
	*/
	public DescriptionProperty(String text)
	{
		super("DESCRIPTION");
		setValue(text);
	}
	
	/** 
	 Initializes a new instance of the DESCRIPTION class.
	 
	 @param target	ImapCommandTarget the class reads property value from it
	 @param text	Text description.
	*/
	public DescriptionProperty(AddressAttributes target, String text)
	{
		super("DESCRIPTION", target);
		setValue(text);
	}
	
	/** 
	 Sets/gets the description of component; line breaks are stored escaped as "\n".
	*/
	@Override
	protected void setValue(String value)
	{
		// Only CRLF pairs become a literal backslash-n; a lone CR or LF is kept. For example,
		// "a\r\nb" is stored with a real backslash between a and b. Null stays null.
		description = (value != null) ? StringHelper.replace(value, "\r\n", "\\n") : null;
	}
	@Override
	protected String getValue()
	{
		return description;
	}
	
	/** 	Specifies whether the property is enabled.
	 
	 @param value	Whether the property is enabled.
	*/
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
