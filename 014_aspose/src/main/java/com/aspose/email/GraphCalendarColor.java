package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies a calendar color.
*/
public final class GraphCalendarColor extends Enum
{
	/** 
	 Light blue color.
	*/
	public static final int LightBlue = 0;
	/** 
	 Light green color.
	*/
	public static final int LightGreen = 1;
	/** 
	 Light orange color.
	*/
	public static final int LightOrange = 2;
	/** 
	 Light gray color.
	*/
	public static final int LightGray = 3;
	/** 
	 Light yellow color.
	*/
	public static final int LightYellow = 4;
	/** 
	 Light teal color.
	*/
	public static final int LightTeal = 5;
	/** 
	 Light pink color.
	*/
	public static final int LightPink = 6;
	/** 
	 Light brown color.
	*/
	public static final int LightBrown = 7;
	/** 
	 Light red color.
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

	static
	{
		Enum.register(new SimpleEnum(GraphCalendarColor.class, Integer.class) {{
			addConstant(ResourceStringReader.decodeString(new byte[] {}),0L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),1L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),2L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),3L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),4L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),5L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),6L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),7L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),8L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),9L);
			addConstant(ResourceStringReader.decodeString(new byte[] {}),-1L);
		}});
	}

	private GraphCalendarColor()
	{

	}
}
