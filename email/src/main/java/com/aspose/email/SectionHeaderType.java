package com.aspose.email;

public final class SectionHeaderType extends com.aspose.email.system.Enum
{
	/// <summary>
	/// Header level 1 <h1></h1>.
	/// </summary>
	public static final int h1 = 0;

	/// <summary>
	/// Header level 2 <h2>.
	/// </summary>
	public static final int h2 = 1;

	/// <summary>
	/// Header level 3 <h3>.
	/// </summary>
	public static final int h3 = 2;

	/// <summary>
	/// Header level 4 <h4>.
	/// </summary>
	public static final int h4 = 3;

	/// <summary>
	/// Header level 5 <h5>.
	/// </summary>
	public static final int h5 = 4;

	/// <summary>
	/// Header level 6 <h6>.
	/// </summary>
	public static final int h6 = 5;

	/// <summary>
	/// Header tag: header.
	/// </summary>
	public static final int header = 6;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SectionHeaderType.class,
				Integer.class) {
			{
				addConstant("", 0L);
				addConstant("", 1L);
				addConstant("", 2L);
				addConstant("", 3L);
				addConstant("", 4L);
				addConstant("", 5L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
			}
		});
	}

	private SectionHeaderType() {}
}
