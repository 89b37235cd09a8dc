/*
 * A property with a key, an optional node, a name and a boolean flag for IFlaggable. The name is
 * held in this class's own field through the overridden accessors. The key-only constructor leaves
 * the name null, and the flag starts false.
 */
package com.aspose.email;

class NamedFlaggedItem extends PropertyBase implements IFlaggable
{

	public NamedFlaggedItem(String key)
	{
		super(key);
	}

	public NamedFlaggedItem(String key, String name)
	{
		super(key);
		setName(name);
	}

	public NamedFlaggedItem(String key, PropertyNode node, String name)
	{
		super(key, node);
		setName(name);
	}

	protected String name;

	@Override
	protected void setName(String value)
	{
		name = value;
	}

	@Override
	protected String getName()
	{
		return name;
	}

	protected boolean flag;

	@Override
	public boolean getFlag()
	{
		return flag;
	}

	@Override
	public void setFlag(boolean value)
	{
		flag = value;
	}
}
