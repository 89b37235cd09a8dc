/*
 * Holds one node: a numeric kind, a name and an optional int parameter whose flag tells a
 * parameter of 0 from none. It has no children; write prints text nodes raw and any other kind as
 * a backslash, the name and the parameter if set.
 */
package com.aspose.email;

class DocumentNode
{
	private final int type;
	private final String name;
	private int parameter;
	private boolean hasParameter;
	private ContainerNode parent;

	public DocumentNode(int type, String name)
	{
		this.type = type;
		this.name = name;
	}

	public final int getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public final boolean hasParameter()
	{
		return hasParameter;
	}

	public final int getId()
	{
		return parameter;
	}

	public final void setId(int value)
	{
		setParameter(value);
	}

	public final void setParameter(int value)
	{
		parameter = value;
		hasParameter = true;
	}

	public final ContainerNode getParent()
	{
		return parent;
	}

	public final void setParent(ContainerNode value)
	{
		parent = value;
	}

	public DocumentNodeList getChildren()
	{
		return null;
	}

	void write(StringBuilder output)
	{
		// 1 control word, 2 control symbol, 4 text
		if (type == 4)
		{
			output.append(name);
			return;
		}
		output.append('\\').append(name);
		if (hasParameter)
		{
			output.append(parameter);
		}
	}
}
