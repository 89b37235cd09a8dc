/*
 * Integer constants for calendar colours. A static block registers each value with the library's
 * Enum registry when the class loads. The private constructor prevents instances, so the class
 * only holds int constants.
 */
package com.aspose.email;

/** 
 Specifies the colors available for a calendar.

*/
public final class GraphCalendarColor extends com.aspose.email.system.Enum
{
    /** 
     Light blue.
    */
    public static final int LightBlue = 0;
    /** 
     Light green.
    */
    public static final int LightGreen = 1;
    /** 
     Light orange.
    */
    public static final int LightOrange = 2;
    /** 
     Light gray.
    */
    public static final int LightGray = 3;
    /** 
     Light yellow.
    */
    public static final int LightYellow = 4;
    /** 
     Light teal.
    */
    public static final int LightTeal = 5;
    /** 
     Light pink.
    */
    public static final int LightPink = 6;
    /** 
     Light brown.
    */
    public static final int LightBrown = 7;
    /** 
     Light red.
    */
    public static final int LightRed = 8;
    /** 
     Max color.
    */
    public static final int MaxColor = 9;
    /** 
     Auto color.
    */
    public static final int Auto = -1;

    /**
     * Each addConstant call pairs a decoded name with a long value that must equal one of the int
     * fields above. A new colour therefore needs both a field and a matching registration line.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(GraphCalendarColor.class, Integer.class) {{
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
    	// Auto is -1, outside the run from 0 to 9. Code using these values should not treat them
    	// as a contiguous zero-based index, and MaxColor (9) is itself registered as an ordinary
    	// value.
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);

    }});
    }

    /**
     * Private and empty, so no instance can be created outside this class.
     */
    private GraphCalendarColor()
    {
    }
}
