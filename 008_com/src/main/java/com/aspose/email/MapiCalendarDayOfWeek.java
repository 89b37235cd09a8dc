/*
 * Defines one bit flag per weekday, from Sunday = 1 doubling up to Saturday = 64, and registers
 * them with the flag-aware enum registry so that days combine into one mask; Monday | Wednesday |
 * Friday gives 2 + 8 + 32 = 42.
 */
package com.aspose.email;

/**
 Week day flags.
*/
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
	public static final int Saturday = 64;
	public static final int Friday = 32;
	public static final int Thursday = 16;
	public static final int Wednesday = 8;
	public static final int Tuesday = 4;
	public static final int Monday = 2;
	public static final int Sunday = 1;
	
   /**
    * Constants are registered from the highest bit down, in the same order as the fields. All
    * seven bits together give 127, and the daily recurrence pattern tests this same layout bit by
    * bit, from 0x01 to 0x40, when it converts its day mask.
    */
   static
   {
 		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) { 
 	        {
 	            addConstant(StringDecoder.decode(new byte[]{}), 64L); 
 	            addConstant(StringDecoder.decode(new byte[]{}), 32L); 
 	            addConstant(StringDecoder.decode(new byte[]{}), 16L); 
 	            addConstant(StringDecoder.decode(new byte[]{}), 8L); 
 	            addConstant(StringDecoder.decode(new byte[]{}), 4L); 
 	            addConstant(StringDecoder.decode(new byte[]{}), 2L); 
 	            addConstant(StringDecoder.decode(new byte[]{}), 1L); 
 	        } 
 	    }); 
   }
   
	
	private MapiCalendarDayOfWeek()
	{
	}
}
