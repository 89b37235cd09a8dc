package com.belvovio.parser.internal.postscript2;

/**
 *	base PostScript object 
 */
public abstract class PsBaseObject extends PsObject
{
	protected PsBaseObject() {}
	
	
	private boolean marked;
	
	/**
	 *	Gets or sets a value indicating whether the PostScript object is marked. 
	 */
	public final boolean getMarked()
	{
		return marked;
	}
	public final void setMarked(boolean value)
	{
		marked = value;
	}
	
	
	/**
	 * New objects start at depth 3 until a caller sets another value.
	 */
	private int depth = 3;
	
	/**
	 *	Gets or sets the object's depth. 
	 */
	public final int getDepth()
	{
		return depth;
	}
	public final void setDepth(int value)
	{
		depth = value;
	}
}
