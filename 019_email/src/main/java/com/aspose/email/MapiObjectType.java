package com.aspose.email;

/// <summary>
///       Specifies the type of an object within the Message Application Programming Interface (MAPI).
/// </summary>
public final class MapiObjectType extends com.aspose.email.system.Enum {
	/// <summary>
	///       An address book container.
	///       *     </summary>
	public static final int MAPI_ABCONT = 4;
	/// <summary>
	///       An address book.
	///       *     </summary>
	public static final int MAPI_ADDRBOOK = 2;
	/// <summary>
	///       An attachment.
	///       *     </summary>
	public static final int MAPI_ATTACH = 7;
	/// <summary>
	///       A distribution list.
	///       *     </summary>
	public static final int MAPI_DISTLIST = 8;
	/// <summary>
	///       A folder.
	///       *     </summary>
	public static final int MAPI_FOLDER = 3;
	/// <summary>
	///       A form information object.
	///       *     </summary>
	public static final int MAPI_FORMINFO = 12;
	/// <summary>
	///       A mail user.
	///       *     </summary>
	public static final int MAPI_MAILUSER = 6;
	/// <summary>
	///       A message.
	///       *     </summary>
	public static final int MAPI_MESSAGE = 5;
	/// <summary>
	///       A profile section.
	///       *     </summary>
	public static final int MAPI_PROFSECT = 9;
	/// <summary>
	///       A session object.
	///       *     </summary>
	public static final int MAPI_SESSION = 11;
	/// <summary>
	///       The status object.
	///       *     </summary>
	public static final int MAPI_STATUS = 10;
	/// <summary>
	///       A message store.
	///       *     </summary>
	public static final int MAPI_STORE = 1;
	/// <summary>
	///       No object is specified.
	///       *     </summary>
	public static final int None = 0;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
				MapiObjectType.class, Integer.class) {
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 7L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 8L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 12L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 6L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 5L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 9L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 11L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 10L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
				addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
			}

		});
	}

	private MapiObjectType() {
	}

}
