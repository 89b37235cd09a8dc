package com.aspose.email;

/*
 Represents a delegate folder permission level.
*/
public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum {
	/*
	 Delegate permission level is not specified.
	*/
	public static final int NotSpecified = -1;

	/*
	 Delegate permission level is none.
	*/
	public static final int None = 0;

	/*
	 Delegate permission level is reviewer.
	*/
	public static final int Reviewer = 1;

	/*
	 Delegate permission level is author.
	*/
	public static final int Author = 2;

	/*
	 Delegate permission level is editor.
	*/
	public static final int Editor = 3;

	/*
	 Delegate permission level is custom.
	*/
	public static final int Custom = 4;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), -1L);
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
				addConstant(zbpi.a(new byte[]{}), 3L);
				addConstant(zbpi.a(new byte[]{}), 4L);
			}
		});
	}

	private ExchangeDelegateFolderPermissionLevel() {

	}
}
