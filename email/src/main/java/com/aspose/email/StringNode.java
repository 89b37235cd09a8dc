/*
 * A content line whose value is kept in a plain string field; each constructor passes the same
 * ContentLine constant to the base, and setValue and getValue just store and return that field.
 */
package com.aspose.email;

/**
* Supports elements that contain string values
* 
*/
class StringNode extends ContentLine
{
	public StringNode()
	{
		super(ContentLine.stringConstCapE);
	}

	public StringNode(String value)
	{
		super(ContentLine.stringConstCapE);
		setValue(value);
	}

	public StringNode(HeaderCollection2 parameters, String value)
	{
		super(ContentLine.stringConstCapE, parameters);
		setValue(value);
	}

	private String value;

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	private boolean enabled = true;
}
