package com.aspose.email;

/**
 * IMAP status codes
 * 
 */
public final class ImapStatusCode extends com.aspose.email.system.Enum
{
	private ImapStatusCode() {}

	/**
	 * Not defined.
	 * 
	 */
	public static final int NotDefined = 0;

	/**
	 * OK response status.
	 * 
	 */
	public static final int Ok = 1;

	/**
	 * NO response status.
	 * 
	 */
	public static final int No = 2;

	/**
	 * BAD response status.
	 * 
	 */
	public static final int Bad = 4;

	/**
	 * PREAUTH response status.
	 * 
	 */
	public static final int Preauth = 8;

	/**
	 * BYE response status.
	 * 
	 */
	public static final int Bye = 16;

	/**
	 * ALERT status code
	 */
	public static final int Alert = 32;

	/**
	 * BADCHARSET status code
	 */
	public static final int BadCharset = 64;

	/**
	 * CAPABILITY status code
	 */
	public static final int Capability = 128;

	/**
	 * PARSE status code
	 */
	public static final int Parse = 256;

	/**
	 * PERMANENTFLAGS status code
	 */
	public static final int PermanentFlags = 512;

	/**
	 * READ-ONLY status code
	 */
	public static final int ReadOnly = 1024;

	/**
	 * READ-WRITE status code
	 */
	public static final int ReadWrite = 2048;

	/**
	 * TRYCREATE status code
	 */
	public static final int TryCreate = 4096;

	/**
	 * UIDNEXT status code
	 */
	public static final int UIDNext = 8192;

	/**
	 * UIDVALIDITY status code
	 */
	public static final int UIDValidity = 16384;

	/**
	 * UNSEEN status code
	 */
	public static final int Unseen = 32768;

	/**
	 * UNSOLICITED status code
	 */
	public static final int Unsolicited = 65536;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapStatusCode.class, Integer.class)
			{
				{
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant("", 1L);
						addConstant("", 2L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 128L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 256L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 512L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 1024L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 2048L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4096L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 8192L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 16384L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 32768L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 65536L);
				}
			});	}
}
