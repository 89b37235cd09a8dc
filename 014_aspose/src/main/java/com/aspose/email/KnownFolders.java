/*
 * Defines twelve integer folder-kind constants, numbered 0 through 11, and registers the class
 * with the base Enum as a flagged enum over Integer, pairing each value with a decoded name.
 */
package com.aspose.email;

public final class KnownFolders extends com.aspose.email.system.Enum
{
	/**
	 * The private constructor keeps the class from being instantiated, so it only holds constants
	 * and their registration.
	 */
	private KnownFolders()
	{
	}
	static
	{
		// Registration runs once, when the class is initialized. Each addConstant value matches
		// the int field of the same number below, so a new constant needs both a field and an
		// entry here.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(KnownFolders.class, Integer.class){{
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 6L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 7L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 9L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 10L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 11L);
		}});
	}

	/**
	 * NotDefined is 0, the value an unassigned int field already holds.
	 */
	public static final int NotDefined = 0x0;
	public static final int Root = 0x1;
	public static final int Calendar = 0x2;
	public static final int Contacts = 0x3;
	public static final int DeletedItems = 0x4;
	public static final int Drafts = 0x5;
	public static final int Inbox = 0x6;
	public static final int Journal = 0x7;
	public static final int Notes = 0x8;
	public static final int Outbox = 0x9;
	public static final int SentItems = 0xa;
	public static final int Tasks = 0xb;

};
