/*
 * Base for tree nodes that own an ordered list of child nodes. Adding a child makes this node its
 * parent, and accept forwards the visitor to each child in insertion order rather than visiting
 * this node itself.
 */
package com.aspose.imaging.internal.nodes;

import com.aspose.imaging.internal.collections.ObjectList;
import com.aspose.imaging.internal.ms.System.Serializable;

@Serializable
public abstract class CompositeNode extends Node
{
	// Fields
	private final ObjectList children = new ObjectList();

	// Methods
	@Override
	public void accept(NodeVisitor visitor)
	{
		for (int i = 0; i < this.children.size(); i++)
		{
			((Node) this.children.get(i)).accept(visitor);
		}
	}

	public int addChild(Node child)
	{
		child.setParent(this);
		return this.children.add(child);
	}

	public Node getChild(int index)
	{
		return (Node) this.children.get(index);
	}

	public int childCount()
	{
		return this.children.size();
	}
}
