/*
 * Deprecated set of integer folder constants holding the same twelve values, 0 to 11, as
 * KnownFolders, except that 0 is named Unknown here. The values are registered as a flagged enum,
 * and the class cannot be instantiated.
 */
package com.aspose.email;

/**
 Specifies known folder types.
 @deprecated
*/
@Deprecated
public final class KnownFolderTypes extends com.aspose.email.system.Enum
{
	/**
	 * Registers one name for each value 0 through 11, in the same order as the public constants
	 * below, so registered values and constants line up.
	 */
	private static class FlaggedEnum extends com.aspose.email.system.Enum.FlaggedEnum
	{
		FlaggedEnum(Class enumClass, java.lang.Class type)
		{
			super(enumClass, type);

			addConstant(ZLicense.getString(new byte[]{}), 0L);
			addConstant(ZLicense.getString(new byte[]{}), 1L);
			addConstant(ZLicense.getString(new byte[]{}), 2L);
			addConstant(ZLicense.getString(new byte[]{}), 3L);
			addConstant(ZLicense.getString(new byte[]{}), 4L);
			addConstant(ZLicense.getString(new byte[]{}), 5L);
			addConstant(ZLicense.getString(new byte[]{}), 6L);
			addConstant(ZLicense.getString(new byte[]{}), 7L);
			addConstant(ZLicense.getString(new byte[]{}), 8L);
			addConstant(ZLicense.getString(new byte[]{}), 9L);
			addConstant(ZLicense.getString(new byte[]{}), 10L);
			addConstant(ZLicense.getString(new byte[]{}), 11L);
		}
	}

	static
	{
		// The static initializer runs once, on class initialization; reading a compile-time
		// constant such as Root is inlined and does not run it.
		com.aspose.email.system.Enum.register(new FlaggedEnum(KnownFolderTypes.class, Integer.class));
	}

	/**
	 Unknown folder.
	*/
	public final static int Unknown = 0;
	/**
	 Root folder.
	*/
	public final static int Root = 1;
	/**
	 Calendar folder.
	*/
	public final static int Calendar = 2;
	/**
	 Contacts folder.
	*/
	public final static int Contacts = 3;
	/**
	 Deleted items folder.
	*/
	public final static int DeletedItems = 4;
	/**
	 Drafts folder.
	*/
	public final static int Drafts = 5;
	/**
	 Inbox folder.
	*/
	public final static int Inbox = 6;
	/**
	 Journal folder.
	*/
	public final static int Journal = 7;
	/**
	 Notes folder.
	*/
	public final static int Notes = 8;
	/**
	 Outbox folder.
	*/
	public final static int Outbox = 9;
	/**
	 Sent items folder.
	*/
	public final static int SentItems = 10;
	/**
	 Tasks folder.
	*/
	public final static int Tasks = 11;

	/**
	 * The private constructor means no instances exist; only the static constants are used.
	 */
	private KnownFolderTypes()
	{
	}
}
