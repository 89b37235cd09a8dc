/*
 * Syntax tree node that holds a left node, a right node and a list of items, and sends visitors to
 * their conditional case.
 */
package com.aspose.formula;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;

public class ConditionalNode extends AstNode
{
	private AstNode left;

	public AstNode getLeft()
	{
		return this.left;
	}
	
	public void setLeft(AstNode value)
	{
		this.left = value;
	}
	
	/**
	 * Created empty and has no setter, so callers add entries through the returned list.
	 */
	private IList items = new ArrayList();

	public IList getItems()
	{
		return this.items;
	}
	
	private AstNode right;

	public AstNode getRight()
	{
		return this.right;
	}
	
	public void setRight(AstNode value)
	{
		this.right = value;
	}

	@Override
	public void accept(AstVisitor visitor)
	{
		visitor.visitConditional(this);
	}
}
