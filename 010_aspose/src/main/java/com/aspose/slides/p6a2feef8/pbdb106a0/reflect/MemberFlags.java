package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

/**
 * 
 * Flags words that describe a particular member of a class.
 * <p/>
 *
 */
@FlagsAttribute
public final class MemberFlags extends EnumBase
{
	/**
	 * The value should be used as an input.
	 */
	public static final int IN = 1;

	/**
	 * The value is the return value.
	 */
	public static final int RETVAL = 2;


	/**
	 * The value should be used as an output.
	 */
	public static final int OUT = 4;

	/**
	 * The value is the locale ID.
	 */
	public static final int LCID = 8;

	/**
	 * The value is optional.
	 */
	public static final int OPTIONAL = 16;
	
	/**
	 * Marks the portion of the flags that holds the member kind.
	 */
	public static final int KIND_MASK = 0xf000;

	/**
	 * Kinds use one bit each inside KIND_MASK, above the parameter flags in the low bits, so they
	 * can be combined; e.g. KIND_METHOD | OPTIONAL is 0x1010.
	 */
	public static final int KIND_METHOD = 0x1000;

	
	public final static int KIND_PROPERTY = 0x2000;
	
	
	public final static int KIND_EVENT = 0x4000;

	public static final int KIND_CONSTRUCTOR = 0x8000;

    public static final int NONE = 0x0;
	
    /**
     * Registers a converter so these flag values convert to and from Integer.
     */
    static
    {
        register(new FlagsTypeConverter(MemberFlags.class, Integer.class));
    }
    
    private MemberFlags()
    {
    }
}
