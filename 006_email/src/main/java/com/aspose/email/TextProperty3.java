/*
 * A content line named by constantAk whose value is a plain string, stored and returned unchanged;
 * the no-argument constructor leaves it null.
 */
package com.aspose.email;

class TextProperty3 extends ContentLine
{
	private String text;
	public TextProperty3()
	{
		super(ContentLine.constantAk);
	}

	public TextProperty3(String text)
	{
		super(ContentLine.constantAk);
		this.text = text;
	}

	@Override
	protected void setValue(String value)
	{
		this.text = value;
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
