/*
 * A content line, always named TYPED_TEXT, that keeps its value in its own field through the
 * overridden setValue and getValue; PathNode finds it under that name.
 */
package com.aspose.email;

class TypedTextNode extends ContentLine
{
	static final String TYPED_TEXT = StringDecoder.decode(new byte[]{});
	/**
	 * Leaves the value null until setValue is called.
	 */
	public TypedTextNode()
	{
		super(TYPED_TEXT);
	}

	public TypedTextNode(String value)
	{
		super(TYPED_TEXT);
		this.setValue(value);
	}

	public TypedTextNode(HeaderCollection2 parameters, String value)
	{
		super(TYPED_TEXT, parameters);
		this.setValue(value);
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
		return this.value;
	}

	private boolean enabled = true;
}
