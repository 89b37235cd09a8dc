package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

/**
 * 
 * Flags words that describe a particular method of a class.
 * <p/>
 *
 */
@FlagsAttribute
public final class MethodFlags extends EnumBase
{
	
	public final static int NONE = 0;
	
	public static final int INTERFACE = 0x0200;
	
	
	/**
	 * 0xF400 covers ABSTRACT, VIRTUAL, SPECIAL, SPECIAL_NAME and RESERVED, but not INTERFACE
	 * (0x0200).
	 */
	public final static int MEMBER_ACCESS_MASK = 0xF400;
	
	
	   /// <summary>
   /// The method is abstract.
   /// </summary>
   public final static int ABSTRACT = 0x0400;


   /// <summary>
   /// The method is virtual.
   /// </summary>
   public final static int VIRTUAL = 0x1000;

   /// <summary>
   /// This method is special.
   /// </summary>
   public final static int SPECIAL = 0x2000;
   
   
   /// <summary>
   /// This method has a special name
   /// </summary>
   public final static int SPECIAL_NAME = 0x4000;

   public final static int RESERVED = 0x8000;

	
    /**
     * Registers a converter so these flag values convert to and from Integer.
     */
    static
    {
        register(new FlagsTypeConverter2(MethodFlags.class, Integer.class));
    }
    
    private MethodFlags()
    {
    }
}
