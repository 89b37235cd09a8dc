/*
 * Abstract base for node stores that holds the root BlockTrailer and an int index, exposed through
 * getRoot/setRoot and getFreeCount/setIndex; subclasses supply how nodes are loaded, counted and
 * looked up by position.
 */
package com.aspose.email;

abstract class NdbNodeBase implements NdbBlockStore
{
	private int index;

	private BlockTrailer owner;

	abstract BlockLocation loadNodeWithParent(NodeId nid, BlockRef rootRef, byte[] dst, NdbDoer fd);

	abstract BlockLocation loadNode(NodeId nid, byte[] dst, NdbDoer fd);

	abstract int getNodeSize(NdbDoer fd);

	abstract BlockRef getNodeAt(int idx, NdbDoer fd);

	@Override
	public final BlockTrailer getRoot()
	{
		return owner;
	}

	@Override
	public final void setRoot(BlockTrailer value)
	{
		owner = value;
	}

	@Override
	public final int getFreeCount()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

}
