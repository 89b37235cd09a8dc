package com.aspose.email;

/** 
 <p>Specifies the message flags for the MAPIMessage.</p>
*/
public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
	/** 
	 <p>None</p>
	*/
	public static final long MSGFLAG_ZERO = 0x0L;
	/** 
	 <p>Message has been read.</p>
	*/
	public static final long MSGFLAG_READ = 0x1L;
	/** 
	 <p>Message has not been modified.</p>
	*/
	public static final long MSGFLAG_UNMODIFIED = 0x2L;
	/** 
	 <p>Message has been sent.</p>
	*/
	public static final long MSGFLAG_SUBMIT = 0x4L;
	/** 
	 <p>Message has not been sent.</p>
	*/
	public static final long MSGFLAG_UNSENT = 0x8L;
	/** 
	 <p>Message has an attachment.</p>
	*/
	public static final long MSGFLAG_HASATTACH = 0x10L;
	/** 
	 <p>Message is from me.</p>
	*/
	public static final long MSGFLAG_FROMME = 0x20L;
	/** 
	 <p>Message is associated.</p>
	*/
	public static final long MSGFLAG_ASSOCIATED = 0x40L;
	/** 
	 <p>Message is marked for resending.</p>
	*/
	public static final long MSGFLAG_RESEND = 0x80L;
	/** 
	 <p>Message received a read notification.</p>
	*/
	public static final long MSGFLAG_NOTIFYREAD = 0x100L;
	/** 
	 <p>Message received a unread notification.</p>
	*/
	public static final long MSGFLAG_NOTIFYUNREAD = 0x200L;
	/** 
	 <p>Message has been read.</p>
	*/
	public static final long MSGFLAG_EVERREAD = 0x400L;
	/** 
	 <p>Message came from X400.</p>
	*/
	public static final long MSGFLAG_ORIGIN_X400 = 0x1000L;
	/** 
	 <p>Message came from the Internet.</p>
	*/
	public static final long MSGFLAG_ORIGIN_INTERNET = 0x2000L;
	/** 
	 <p>Message came from an extension.</p>
	*/
	public static final long MSGFLAG_ORIGIN_MISC_EXT = 0x8000L;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class, Long.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_ZERO);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_READ);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_UNMODIFIED);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_SUBMIT);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_UNSENT);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_HASATTACH);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_FROMME);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_ASSOCIATED);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_RESEND);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_NOTIFYREAD);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_NOTIFYUNREAD);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_EVERREAD);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_ORIGIN_X400);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_ORIGIN_INTERNET);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), MSGFLAG_ORIGIN_MISC_EXT);
			}
		});
	}

	/** 
	 This class can't be instantiated.
	*/
	private MapiMessageFlags()
	{
	}
}
