package com.aspose.email;

class BinaryNode extends ValueRange
{
	final ValueRange left;
	final ValueRange right;

	/** 
	 Initializes a new instance of the BinaryNode class.
	*
	* @param minimum The minimum.
	* @param maximum The maximum.
	* @param left The left value.
	* @param right The right value.
	*/
	public BinaryNode(int minimum, int maximum, ValueRange left, ValueRange right)
	{
		super(minimum, maximum);

		this.left = left;
		this.right = right;
	}

	/** 
	 Gets the left range value.
	*
	* @return The left value.
	*/
	public final ValueRange getLeft()
	{
		return left;
	}

	/** 
	 Gets the right range value.
	*
	* @return The right range value.
	*/
	public final ValueRange getRight()
	{
		return right;
	}
}
