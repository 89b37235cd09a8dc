/*
 * Buffered node that keeps left and right child buffered values, fixed at construction, besides
 * the two ints passed to its base.
 */
package com.aspose.email;

class BinaryNode extends BufferedBase
{
	final BufferedBase left;
	final BufferedBase right;

	public BinaryNode(int length, int first, BufferedBase left, BufferedBase right)
	{
		super(length, first);
		this.left = left;
		this.right = right;
	}

	public final BufferedBase getLeft()
	{
		return left;
	}

	public final BufferedBase getRight()
	{
		return right;
	}
}
