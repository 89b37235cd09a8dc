package com.aspose.email;

/** 
 Specifies HTML e-mail messaging layout types.
*/
public final class LayoutType extends com.aspose.email.system.Enum
{
	/** 
	 Layout type with value <b>Nodisplay</b>.
	*/
	public static final int Nodisplay = 1;
	/** 
	 Layout type with value <b>Fixed</b>.
	*/
	public static final int Fixed = 2;
	/** 
	 Layout type with value <b>Responsive</b>.
	*/
	public static final int Responsive = 3;
	/** 
	 Layout type with value <b>FixedHeight</b>.
	*/
	public static final int FixedHeight = 4;
	/** 
	 Layout type with value <b>Fill</b>.
	*/
	public static final int Fill = 5;
	/** 
	 Layout type with value <b>Container</b>.
	*/
	public static final int Container = 6;
	/** 
	 Layout type with value <b>Flex</b>.
	*/
	public static final int Flex = 7;
	/** 
	 Layout type with value <b>Intrinsic</b>.
	*/
	public static final int Intrinsic = 8;
	
	/**
	 Constructor for LayoutType.
	*/
	private LayoutType()
	{ }

	static
	{
		register(new FlaggedEnum(LayoutType.class, Integer.class) {{
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 1L);
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 2L);
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 3L);
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 4L);
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 5L);
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 6L);
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 7L);
		addConstant(ResourceStringDecoder.decode(new byte[] { }), 8L);
	}});
	}
}
