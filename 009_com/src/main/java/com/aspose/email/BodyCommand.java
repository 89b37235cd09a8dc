/*
 * A node of type BODY that wraps a final ByteString. The String constructor encodes through
 * StringEncoder first, and getText returns the value's toString.
 */
package com.aspose.email;

class BodyCommand extends BaseNode
{
	private final ByteString value;

	public ByteString getValue()
	{
		return value;
	}

	public BodyCommand(String value)
	{
		this(new ByteString(StringEncoder.encode(value)));
	}

	public BodyCommand(ByteString value)
	{
		super(BODY);

		this.value = value;
	}

	@Override
	protected String getText()
	{
		return getValue().toString();
	}
}
