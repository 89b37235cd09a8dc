package com.aspose.email;

/** 
 Specifies the preset color values that can be applied to an Outlook category.
*/
public final class OutlookCategoryColor extends com.aspose.email.system.Enum
{
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookCategoryColor.class, Integer.class) {{
			addConstant(ResourceStringReader.decodeString(new byte[]{}), -1L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 6L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 7L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 9L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 10L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 11L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 12L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 13L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 14L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 15L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 16L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 17L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 18L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 19L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 20L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 21L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 22L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 23L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 24L);
}});
	}

	private OutlookCategoryColor() {}
    
    /** 
     Do not assign a preset color value to the category.
     */
    public static final int None = -1;
    /** 
     Specifies the red color value.
     */
    public static final int Red = 0;
    /** 
     Specifies the orange color value.
     */
    public static final int Orange = 1;
    /** 
     Specifies the brown color value.
     */
    public static final int Brown = 2;
    /** 
     Specifies the yellow color value.
     */
    public static final int Yellow = 3;
    /** 
     Specifies the green color value.
     */
    public static final int Green = 4;
    /** 
     Specifies the teal color value.
     */
    public static final int Teal = 5;
    /** 
     Specifies the olive color value.
     */
    public static final int Olive = 6;
    /** 
     Specifies the blue color value.
     */
    public static final int Blue = 7;
    /** 
     Specifies the purple color value.
     */
    public static final int Purple = 8;
    /** 
     Specifies the cranberry color value.
     */
    public static final int Cranberry = 9;
    /** 
     Specifies the steel color value.
     */
    public static final int Steel = 10;
    /** 
     Specifies the dark steel color value.
     */
    public static final int DarkSteel = 11;
    /** 
     Specifies the gray color value.
     */
    public static final int Gray = 12;
    /** 
     Specifies the dark gray color value.
     */
    public static final int DarkGray = 13;
    /** 
     Specifies the black color value.
     */
    public static final int Black = 14;
    /** 
     Specifies the dark red color value.
     */
    public static final int DarkRed = 15;
    /** 
     Specifies the dark orange color value.
     */
    public static final int DarkOrange = 16;
    /** 
     Specifies the dark brown color value.
     */
    public static final int DarkBrown = 17;
    /** 
     Specifies the dark yellow color value.
     */
    public static final int DarkYellow = 18;
    /** 
     Specifies the dark green color value.
     */
    public static final int DarkGreen = 19;
    /** 
     Specifies the dark teal color value.
     */
    public static final int DarkTeal = 20;
    /** 
     Specifies the dark olive color value.
     */
    public static final int DarkOlive = 21;
    /** 
     Specifies the dark blue color value.
     */
    public static final int DarkBlue = 22;
    /** 
     Specifies the dark purple color value.
     */
    public static final int DarkPurple = 23;
    /** 
     Specifies the dark cranberry color value.
     */
    public static final int DarkCranberry = 24;

}
