/*
 * Stores ten boolean settings as bits 0 to 9 of the value held by IndexRange. Each getter and
 * setter pair reads or writes exactly one bit through getBit and setBit. The constructor hands a
 * mask covering all ten bits to the base class. Bit 3 is exposed as aspectRatioLocked; the others
 * are reached by their numbered names.
 */
package com.belvovio.parser.internal.chart.render;

public class FlagSettings2 extends IndexRange implements FlagSettings
{
	/**
	 * Mask built by createMask from the indexes 0 through 9, computed once and shared by all
	 * instances.
	 */
	private static final int allFlags = createMask((byte)0, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5, (byte)6, (byte)7, (byte)8, (byte)9);
	
	FlagSettings2()
	{
		super(allFlags);
	}
	
	/** 
	 
	 Gets flag0
	 
	*/
	public boolean getFlag0()
	{
		return getBit((byte)0);
	}
	
	/** 
	 
	 Sets flag0
	 
	*/
	@Override
	public void setFlag0(boolean value)
	{
		setBit((byte)0, value);
	}
	
	/** 
	 
	 Gets flag1
	 
	*/
	public boolean getFlag1()
	{
		return getBit((byte)1);
	}
	
	/** 
	 
	 Sets flag1
	 
	*/
	@Override
	public void setFlag1(boolean value)
	{
		setBit((byte)1, value);
	}
	
	/** 
	 
	 Gets flag2
	 
	*/
	public boolean getFlag2()
	{
		return getBit((byte)2);
	}
	
	/** 
	 
	 Sets flag2
	 
	*/
	@Override
	public void setFlag2(boolean value)
	{
		setBit((byte)2, value);
	}
	
	/** 
	 
	 Gets aspectRatioLocked
	 
	*/
	public boolean getAspectRatioLocked()
	{
		// Bit 3 is the one flag with a descriptive accessor name; it is stored like the numbered
		// flags.
		return getBit((byte)3);
	}
	
	/** 
	 
	 Sets aspectRatioLocked
	 
	*/
	@Override
	public void setAspectRatioLocked(boolean value)
	{
		setBit((byte)3, value);
	}
	
	/** 
	 
	 Gets flag4
	 
	*/
	public boolean getFlag4()
	{
		return getBit((byte)4);
	}
	
	/** 
	 
	 Sets flag4
	 
	*/
	@Override
	public void setFlag4(boolean value)
	{
		setBit((byte)4, value);
	}
	
	/** 
	 
	 Gets flag5
	 
	*/
	public boolean getFlag5()
	{
		return getBit((byte)5);
	}
	
	/** 
	 
	 Sets flag5
	 
	*/
	@Override
	public void setFlag5(boolean value)
	{
		setBit((byte)5, value);
	}
	
	/** 
	 
	 Gets flag6
	 
	*/
	public boolean getFlag6()
	{
		return getBit((byte)6);
	}
	
	/** 
	 
	 Sets flag6
	 
	*/
	@Override
	public void setFlag6(boolean value)
	{
		setBit((byte)6, value);
	}
	
	/** 
	 
	 Gets flag7
	 
	*/
	public boolean getFlag7()
	{
		return getBit((byte)7);
	}
	
	/** 
	 
	 Sets flag7
	 
	*/
	@Override
	public void setFlag7(boolean value)
	{
		setBit((byte)7, value);
	}
	
	/** 
	 
	 Gets flag8
	 
	*/
	public boolean getFlag8()
	{
		return getBit((byte)8);
	}
	
	/** 
	 
	 Sets flag8
	 
	*/
	@Override
	public void setFlag8(boolean value)
	{
		setBit((byte)8, value);
	}
	
	/** 
	 
	 Gets flag9
	 
	*/
	public boolean getFlag9()
	{
		return getBit((byte)9);
	}
	
	/** 
	 
	 Sets flag9
	 
	*/
	@Override
	public void setFlag9(boolean value)
	{
		// Bit 9 is the highest index covered by allFlags.
		setBit((byte)9, value);
	}
}
