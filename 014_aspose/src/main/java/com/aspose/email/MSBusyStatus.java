package com.aspose.email;

/**
 * Busy status values.
 */
public final class MSBusyStatus extends com.aspose.email.system.Enum {
	/**
	 * User's status is not defined
	 */
	public static final int NotDefined = -1;
	/**
	 * User is free
	 */
	public static final int Free = 0;
	/**
	 * User is tentative
	 */
	public static final int Tentative = 1;
	/**
	 * User is busy
	 */
	public static final int Busy = 2;
	/**
	 * User is out-of-office
	 */
	public static final int Oof = 3;
	/**
	 * User is working elsewhere
	 */
	public static final int WorkingElsewhere = 4;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSBusyStatus.class,
				Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), -1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}),
						4L);
			}
		});
	}

	private MSBusyStatus() {
	}
}
