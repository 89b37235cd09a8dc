/*
 * Wraps a single string as a ResolvedNode of STRING_TYPE, optionally with a NodePath, keeping it
 * in a mutable text field served through the getText and setText overrides.
 */
package com.aspose.email;

class StringValue extends ResolvedNode
{

	public static final StringValue DEFAULT = new StringValue(StringDecoder.decodeString(new byte[]{}));


	private String text;

	public StringValue()
	{
		super(STRING_TYPE);
	}

	public StringValue(String value)
	{
		super(STRING_TYPE);
		this.text = value;
	}


	public StringValue(NodePath path, String value)
	{
		super(STRING_TYPE, path);
		this.text = value;
	}


	@Override
	protected void setText(String value)
	{
		this.text = value;
	}

	@Override
	protected String getText()
	{
		return text;
	}

}
