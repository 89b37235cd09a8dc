package com.aspose.email;

/** MAPI object type constants. */
public final class MapiObjectType {
	/**
	 * Holds constants only and cannot be instantiated.
	 */
	private MapiObjectType() {
	}

	/** The object is a store. A store is a collection of folders and their messages. */
	public static final int MAPI_STORE = 0x00000001;

	/** The object is an address book. An address book is a collection of address lists. */
	public static final int MAPI_ADDRBOOK = 0x00000002;

	/** The object is a folder. A folder contains messages, contents tables, and hierarchy tables. */
	public static final int MAPI_FOLDER = 0x00000003;

	/** The object is an address book container. */
	public static final int MAPI_ABCONT = 0x00000004;

	/** The object is a message. Such objects contain properties, attachments, and recipients. */
	public static final int MAPI_MESSAGE = 0x00000005;

	/** The object is one or more recipients. */
	public static final int MAPI_MAILUSER = 0x00000006;

	/**  The object is one or more attachments. */
	public static final int MAPI_ATTACH = 0x00000007;

	/** The object is a distribution list. A distribution list contains individual MAPI_MAILUSER objects. */
	public static final int MAPI_DISTLIST = 0x00000008;

	/** The object is a profile section. A section contains configuration information for a message service. */
	public static final int MAPI_PROFSECT = 0x00000009;

	/** The object is a status object. These objects maintain the status of a message service. */
	public static final int MAPI_STATUS = 0x0000000A;

	/** The object is a session object. These objects support MAPI sessions. */
	public static final int MAPI_SESSION = 0x0000000B;

	/** The object is a form information object. These objects support browsing form registries. */
	public static final int MAPI_FORMINFO = 0x0000000C;

	/** No object is in use. */
	public static final int None = 0x00000000;

	/**  Reserved. */
	@Deprecated

	public static final int Unknown = 0xFFFFFFFF;

	static {
		// Registers each constant's name with its value so the Enum helper can map between them.
		// This runs once, when the class loads.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.Entries(MapiObjectType.class, Integer.class) {
			{
				add("MAPI_ABCONT", (long) MAPI_ABCONT);
				add("MAPI_ADDRBOOK", (long) MAPI_ADDRBOOK);
				add("MAPI_ATTACH", (long) MAPI_ATTACH);
				add("MAPI_DISTLIST", (long) MAPI_DISTLIST);
				add("MAPI_FOLDER", (long) MAPI_FOLDER);
				add("MAPI_FORMINFO", (long) MAPI_FORMINFO);
				add("MAPI_MAILUSER", (long) MAPI_MAILUSER);
				add("MAPI_MESSAGE", (long) MAPI_MESSAGE);
				add("MAPI_PROFSECT", (long) MAPI_PROFSECT);
				add("MAPI_SESSION", (long) MAPI_SESSION);
				add("MAPI_STATUS", (long) MAPI_STATUS);
				add("MAPI_STORE", (long) MAPI_STORE);
				add("None", (long) None);
				// The int 0xFFFFFFFF is -1 and the cast sign-extends it, so Unknown is registered
				// as -1, not 4294967295.
				add("Unknown", (long) Unknown);
			}
		});
	}
}
