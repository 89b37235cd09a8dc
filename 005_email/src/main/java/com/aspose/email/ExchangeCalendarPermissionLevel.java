/*
 * Defines calendar permission levels as integer codes. They are registered as a simple enum, so
 * each level is one named value. Read against ExchangeBasePermission's bit layout, the lower
 * levels are bundles of permission bits.
 */
package com.aspose.email;

/** 
 Represents Permissions level.
*/
public final class ExchangeCalendarPermissionLevel extends com.aspose.email.system.Enum
{
	private ExchangeCalendarPermissionLevel() {}

	public static final int None = 0;
	/**
	 * Owner 983 is 0x3D7. It sets the owner, contact, create-subfolder and create-items bits, plus
	 * 0x1 and 0x2, with the edit and delete fields each at 2.
	 */
	public static final int Owner = 983;
	/**
	 * Editor 87 is 64+16+4+2+1, which gives edit 2, delete 2, create items, 0x2 and visible. The
	 * "Publishing" variants add 0x80 for creating subfolders: 87+128=215 and 47+128=175.
	 */
	public static final int PublishingEditor = 215;
	public static final int Editor = 87;
	public static final int PublishingAuthor = 175;
	/**
	 * Author 47 is 32+8+4+2+1, which gives edit 1 and delete 1. NoneditingAuthor 15 drops the edit
	 * bit.
	 */
	public static final int Author = 47;
	public static final int NoneditingAuthor = 15;
	public static final int Reviewer = 3;
	public static final int Contributor = 5;
	/**
	 * The free/busy levels, 1024 and 2048, and Custom, 1<<30, lie above every bit that
	 * ExchangeBasePermission reads.
	 */
	public static final int FreeBusyTimeOnly = 1024;
	public static final int FreeBusyTimeAndSubjectAndLocation = 2048;
	public static final int Custom = 1073741824;
	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Owner);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), PublishingEditor);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Editor);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), PublishingAuthor);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Author);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), NoneditingAuthor);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Reviewer);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Contributor);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), FreeBusyTimeOnly);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), FreeBusyTimeAndSubjectAndLocation);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Custom);
			}
		});
	}
}
