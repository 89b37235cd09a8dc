package com.aspose.email;

public final class DeletionType extends com.aspose.email.system.Enum
{
	/**
	 * Default implementation is used.
	 */
	public static final int Default = 0;
	
	/**
	 * Message is moved into Deleted Items folder.
	 */
	public static final int MoveToDeletedItems = 1;
	
	/**
	 * Message is removed from mailbox immediately.
	 */
	public static final int Permanently = 2;
	
	private DeletionType() {}
	
	static
	{
		com.aspose.email.system.Enum.register(new SimpleThreeValueEnum(DeletionType.class, Integer.class));
	}
}
