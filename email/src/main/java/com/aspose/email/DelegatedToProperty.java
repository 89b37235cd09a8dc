package com.aspose.email;

import com.aspose.email.internal.core.Uri;

/// <summary> 
/// A Property of delegation.
/// </summary>
class DelegatedToProperty extends PropertyBase
{
	/** 	Get the delegated-to address.
	*/
	private Uri delegatedTo;
	public Uri getDelegatedTo()
	{
		return this.delegatedTo;
	}
	
	/** 
	 Initializes a new instance of the "DELEGATED-TO" class from its text value.
	 
	 @param valueText	Text value of the property.
	*/
	public DelegatedToProperty(String valueText)
	{
		// The text is unquoted before it becomes the address.
		this(new Uri(CalendarText.unquote(valueText)));
	}
	
	/** 
	 Initializes a new instance of the "DELEGATED-TO" class with the specified delegated-to address.
	*/
	public DelegatedToProperty(Uri delegatedTo)
	{
		super("DELEGATED-TO");
		this.delegatedTo = delegatedTo;
	}
	
	/** 	Gets the value of the property.
	*/
	@Override
	protected String toStringValue()
	{
		// Needs a non-null address, because the value constructor stores whatever it is given.
		return getDelegatedTo().toString();
	}
}
