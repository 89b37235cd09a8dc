/*
 * Defines integer codes 0 through 12 for kinds of MAPI objects and, when the class is first
 * loaded, registers a name for each code with the shared Enum registry. The constants are plain
 * ints, so callers pass and compare them as numbers.
 */
package com.aspose.email;

public final class MapiObjectType extends com.aspose.email.system.Enum {
	public static final int None = 0;
	public static final int MAPI_STORE = 1;
	public static final int MAPI_ADDRBOOK = 2;
	public static final int MAPI_FOLDER = 3;
	public static final int MAPI_ABCONT = 4;
	public static final int MAPI_MESSAGE = 5;
	public static final int MAPI_MAILUSER = 6;
	public static final int MAPI_ATTACH = 7;
	public static final int MAPI_DISTLIST = 8;
	public static final int MAPI_PROFSECT = 9;
	public static final int MAPI_STATUS = 10;
	public static final int MAPI_SESSION = 11;
	public static final int MAPI_FORMINFO = 12;

	/**
	 * The private constructor blocks instantiation, so only the static constants are used.
	 */
	private MapiObjectType() {
	}

	static {
		// Runs once at class load. Each of the 13 values 0 through 12 is registered exactly once,
		// in no numeric order, so a new constant needs its own addConstant line here.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class,
				Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 7L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 12L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 6L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 9L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 11L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 10L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
			}
		});
	}
}
