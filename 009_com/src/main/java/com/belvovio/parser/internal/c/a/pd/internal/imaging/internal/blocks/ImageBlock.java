package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blocks;

import com.belvovio.parser.internal.core.engine.pd.internal.geometry.BlockPoint;
import com.belvovio.parser.internal.core.engine.pd.internal.model.Group;

/**
* Class contains information about image block.
*/
public class ImageBlock extends Group
{
	/**
	 * Defaults to 0 until set.
	 */
	private int privateBlockIndex;
	/**
	* Gets block index.
	* 
	* @return BlockIndex
	*/
	public final int getBlockIndex()
	{
		return this.privateBlockIndex;
	}
	/**
	* Sets block index.
	* 
	* @param value BlockIndex
	*/
	public final void setBlockIndex(int value)
	{
		this.privateBlockIndex = value;
	}

	/**
	 * Start and End begin as new points, never null; getters and setters go through copy(), so a
	 * null argument throws NullPointerException.
	 */
	private BlockPoint Start = new BlockPoint();
	/**
	* Gets a copy of the block start point.
	* 
	* @return Start
	*/
	public final BlockPoint getStart()
	{
		return Start.copy();
	}
	/**
	* Sets the block start point, storing a copy of the value.
	* 
	* @param value Start
	*/
	public final void setStart(BlockPoint value)
	{
		Start = value.copy();
	}

	private BlockPoint End = new BlockPoint();
	/**
	* Gets a copy of the block end point.
	* 
	* @return End
	*/
	public final BlockPoint getEnd()
	{
		return End.copy();
	}
	/**
	* Sets the block end point, storing a copy of the value.
	* 
	* @param value End
	*/
	public final void setEnd(BlockPoint value)
	{
		End = value.copy();
	}

	/**
	 * Unlike Start and End, the parts and data arrays are stored and returned as the same
	 * reference, so changes by a caller show through; both are null until set.
	 */
	private BlockPoint[] privateParts;
	/**
	* Gets array of block parts.
	* 
	* @return Parts
	*/
	public final BlockPoint[] getParts()
	{
		return this.privateParts;
	}
	/**
	* Sets array of block parts.
	* 
	* @param value Parts
	*/
	public final void setParts(BlockPoint[] value)
	{
		this.privateParts = value;
	}

	private byte[] privateData;
	/**
	* Gets block data.
	* 
	* @return Data
	*/
	public final byte[] getData()
	{
		return this.privateData;
	}
	/**
	* Sets block data.
	* 
	* @param value Data
	*/
	public final void setData(byte[] value)
	{
		this.privateData = value;
	}
}
