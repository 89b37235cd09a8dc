/*
 * Abstract base for hierarchy nodes that keeps each node's parent link and depth, while subclasses
 * find nodes by page id or position, collect nodes into a result list and list children, each
 * through an NdbDoer.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class NdbNode implements NdbNodeContract
{
	private NdbParent parent;
	/**
	 * Set only through setDepth; nothing here derives it from the parent.
	 */
	private int depth;

	abstract NdbNodeRef findNode(PstPageId pageId, NdbDoer io);

	abstract NdbNodeRef findNodeAt(int position, NdbDoer io);

	abstract void collectNodes(PstPageId page, BlockRecord parent, NdbNodeRef leaf, IGenericList<NdbNodeRef> result, NdbDoer io);

	abstract IGenericList<NdbNodeRef> listChildren(NdbDoer io);

	@Override
	public final NdbParent getParent()
	{
		return parent;
	}

	@Override
	public final void setParent(NdbParent value)
	{
		parent = value;
	}

	@Override
	public final int getDepth()
	{
		return depth;
	}

	public final void setDepth(int value)
	{
		depth = value;
	}
}
