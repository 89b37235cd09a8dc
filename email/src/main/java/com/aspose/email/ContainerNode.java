package com.aspose.email;

class ContainerNode extends DocumentNode
{
	private final DocumentNodeList children = new DocumentNodeList();

	public ContainerNode()
	{
		super(6, null);
	}

	@Override
	public String getName()
	{
		// a group is named by its first control word; a leading \* is skipped
		for (DocumentNode child : children)
		{
			if (child.getType() == 1)
			{
				return child.getName();
			}
			if (child.getType() != 2 || !"*".equals(child.getName()))
			{
				break;
			}
		}
		return null;
	}

	@Override
	public final DocumentNodeList getChildren()
	{
		return children;
	}

	public final void addChild(DocumentNode node)
	{
		node.setParent(this);
		children.add(node);
	}

	@Override
	void write(StringBuilder output)
	{
		output.append('{');
		for (int i = 0; i < children.size(); i++)
		{
			DocumentNode child = children.get(i);
			child.write(output);
			// the space ends the control word and is dropped again when read
			if (child.getType() == 1 && i + 1 < children.size() && children.get(i + 1).getType() == 4)
			{
				output.append(' ');
			}
		}
		output.append('}');
	}
}
