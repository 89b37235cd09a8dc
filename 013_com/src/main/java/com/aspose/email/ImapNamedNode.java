package com.aspose.email;

class ImapNamedNode extends Expression
{
	private final String name;

	public ImapNamedNode(int start, int end, String name)
	{
		super(start, end);
		this.name = name;
	}

	/// <summary>
	/// Gets the name.
	/// </summary>
	/// <value>The name.</value>
	public final String getName()
	{
		return this.name;
	}
}
