package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

/**
 * Represents an expression node with child nodes.
*/
class CompositeNode extends ExprNode
{
	/**
	 * The children.
	*/
	private final ExprNodeList children = new ExprNodeList();
	
	/**
	 * Initializes a new instance of the {@link CompositeNode} class.
	 * 
	 * @param start Start position of the node.
	 * @param end End position of the node.
	*/
	public CompositeNode(int start, int end)
	{
		super(start, end);
	}

	/**
	 * Gets the number of child nodes.
	*/	
	
	public int getCount()
	{
		return children.size();
	}

	/**
	 * Adds the child.
	 * @param node The child node.
	*/
	public void addChild(ExprNode node)
	{
		children.addItem(node);
	}

	/**
	 * Gets the child node by index.
	 * @param index The index.
	 * @return The child node at the specified {@code index}.
	*/
	public ExprNode getChild(int index)
	{
		return children.get_Item(index);
	}


	/**
	 * Gets the children nodes of the expression.
	*/	
	
	public IGenericEnumerable getChildren()
	{
		return children;
	}
}
