package com.aspose.email;

/** 
 A range with its two detected children.
*/
class ChildPair extends AbstractRange
{
	/** 
	 Gets the first child.
	*/
	private final AbstractRange first;

	/** 
	 Gets the second child.
	*/
	private final AbstractRange second;

	/** 
	 Gets the count value given with the children.
	*/
	private final int count;

	/** 
	 Initializes new instance of the pair.

	 @param start Start byte position.
	 @param end End byte position.
	 @param first First child.
	 @param ascii The count value.
	 @param second Second child.
	*/
	public ChildPair(int start, int end, AbstractRange first, int ascii/*uint*/, AbstractRange second)
	{
		super(start, end);
		this.first = first;
		this.second = second;
		this.count = ascii;
	}
	public final AbstractRange getFirst()
	{
		return first;
	}
	public final AbstractRange getSecond()
	{
		return second;
	}
	public final int getCount()
	{
		return count;
	}
}
