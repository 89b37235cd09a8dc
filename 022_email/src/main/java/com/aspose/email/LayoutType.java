package com.aspose.email;

/** 
 Describes Layout Types
 
*/
public final class LayoutType extends com.aspose.email.system.Enum
{
	/** 
	 A layout type that indicates display none
	*/
	public static final int Nodisplay = 1;
	/** 
	 A layout type that indicates fixed width
	*/
	public static final int Fixed = 2;
	/** 
	 A layout type that indicates responsive width
	*/
	public static final int Responsive = 3;
	/** 
	 A layout type that indicates fixed height
	*/
	public static final int FixedHeight = 4;
	/** 
	 A layout type that indicates fill width
	*/
	public static final int Fill = 5;
    /**
     A layout type that indicates container width.
     */
    public static final int Container = 6;

    /**
     A layout type that indicates flex width.
     */
    public static final int Flex = 7;

    /**
     A layout type that indicates intrinsic width.
     */
    public static final int Intrinsic = 8;

    static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(LayoutType.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[]{}), Nodisplay);
				addConstant(ByteStringDecoder.decode(new byte[]{}), Fixed);
				addConstant(ByteStringDecoder.decode(new byte[]{}), Responsive);
				addConstant(ByteStringDecoder.decode(new byte[]{}), FixedHeight);
				addConstant(ByteStringDecoder.decode(new byte[]{}), Fill);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Container);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Flex);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Intrinsic);
            }
		});
	}

	/** 
	 Private constructor.
	*/
	private LayoutType()
	{
	}

}
