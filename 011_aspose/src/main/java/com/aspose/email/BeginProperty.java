/*
 * Models the iCal BEGIN property; its name is fixed and its optional value is read-only.
 */
package com.aspose.email;

/**
 * iCal BEGIN Property
 */
final class BeginProperty extends VProperty 
{
	private String value;

	public BeginProperty() 
	{
		super("BEGIN");
	}


	public BeginProperty(String value) 
	{
		super("BEGIN");
		this.value = value;
	}

	final String getValue() 
	{
		return this.value;
	}
}
