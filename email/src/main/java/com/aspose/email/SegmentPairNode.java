/*
 * Pairs an integer range, passed to AbstractIntRange, with left and right child ranges fixed at
 * construction and read through getters.
 */
package com.aspose.email;

class SegmentPairNode extends AbstractIntRange
{
	final AbstractIntRange left;
	final AbstractIntRange right;
	
	public SegmentPairNode(int start, int end, AbstractIntRange left, AbstractIntRange right)
	{
		super(start, end);
		this.left = left;
		this.right = right;
	}

	public final AbstractIntRange getLeft()
	{
		return this.left;
	}

	public final AbstractIntRange getRight()
	{
		return this.right;
	}
}
