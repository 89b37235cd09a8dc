/*
 * An immutable SizedItem that joins a left and a right SizedItem with an integer weight. Size and
 * required go to the SizedItem constructor, and the children and weight are exposed only through
 * getters.
 */
package com.aspose.email;

class TwoChildNode extends SizedItem
{
	private final SizedItem left;
	private final SizedItem right;
	private final int weight;
	
	public TwoChildNode(int size, int required, SizedItem left, int weight, SizedItem right)
	{
		super(size, required);
		this.left = left;
		this.right = right;
		this.weight = weight;
	}
	
	public final SizedItem getLeft()
	{
		return this.left;
	}
	
	public final SizedItem getRight()
	{
		return this.right;
	}
	
	public final int getWeight()
	{
		return this.weight;
	}
}
