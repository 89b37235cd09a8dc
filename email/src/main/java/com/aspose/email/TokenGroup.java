package com.aspose.email;

class TokenGroup extends SizedItem
{
	/**
	 Gets the name of the group.
	 <value>The name.</value>
	*/
	private final String name;

	/**
	 Gets the subitems.
	 <value>The subitems.</value>
	*/
	private final SizedItem[] children;
	/**
	 Gets the subitems.
	 <value>The subitems.</value>
	*/

	public final SizedItem[] getChildren()
	{
		return this.children;
	}

	/**
	 Gets the name of the group.
	 <value>The name.</value>
	*/
	public final String getName()
	{
		return this.name;
	}

	/**
	 Initializes a new instance of the{@link TokenGroup}class.
	 @param offset The offset.
	 @param lenth The lenth.
	 @param name The name.
	 @param children The children.
	*/
	public TokenGroup(int offset, int lenth, String name, SizedItem[] children)
	{
		super(offset, lenth);
		this.name = name;
		this.children = children;
	}
}
