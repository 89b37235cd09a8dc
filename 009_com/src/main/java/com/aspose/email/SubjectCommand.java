/*
 * A node of type SUBJECT that wraps a final ByteString. The String constructor encodes through
 * StringEncoder, and getText returns the value's toString.
 */
package com.aspose.email;

class SubjectCommand extends BaseNode
{
	private final ByteString value;

	public ByteString getValue()
	{
		return value;
	}

	public SubjectCommand(String value)
	{
		this(new ByteString(StringEncoder.encode(value)));
	}

	public SubjectCommand(ByteString value)
	{
		super(SUBJECT);

		this.value = value;
	}

	@Override
	protected String getText()
	{
		return getValue().toString();
	}
}
