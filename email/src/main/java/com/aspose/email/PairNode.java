/*
 * An integer range node with left and right child ranges and a depth.
 */
package com.aspose.email;

class PairNode extends AbstractIntRange
{
	private final AbstractIntRange right;

	private final AbstractIntRange left;

	private final int depth;

	/**
	 * Note the argument order: left comes before depth, and right comes last.
	 */
	public PairNode(int lo, int hi, AbstractIntRange left, int depth,
			AbstractIntRange right)
	{
		super(lo, hi);
		this.left = left;
		this.right = right;
		this.depth = depth;
	}

	public final AbstractIntRange getLeft()
	{
		return this.left;
	}

	public final AbstractIntRange getRight()
	{
		return this.right;
	}

	public final int getDepth()
	{
		return this.depth;
	}
}
