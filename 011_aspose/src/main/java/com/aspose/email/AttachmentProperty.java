package com.aspose.email;

/**
 A MIME attachment property.
 
*/
final class AttachmentProperty extends VProperty
{
	/**
	 Creates an instance of this class with no parameters and no value.
	 
	*/
	public AttachmentProperty()
	{
		super("ATTACH");
	}
	
	/**
	 Creates an instance of this class.
	 
	 @param parameters Optional list of parameters for the property.
	 @param value Value of the property.
	*/
	public AttachmentProperty(ParameterList parameters, String value)
	{
		super("ATTACH", parameters);
		String src = (String)value;
		// The URI is parsed only when there is no ENCODING parameter. With one, content stays null
		// and getValue returns null.
		if (getParameter("ENCODING") == null)
		{
			content = new com.aspose.ms.System.Uri(src, com.aspose.ms.System.UriKind.DEFAULT);
		}
		
	}
	
	private com.aspose.ms.System.Uri content;
	/**
	 Gets the value of this property in its simple TEXT format.
	 
	 @return The URI text, or <c> null</c> if no URI was set.
	*/
	final String getValue()
	{
		return content != null ? content.toString() : null;
	}
	
}
