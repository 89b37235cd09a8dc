package com.aspose.email;

/** 
 Enumerate flags that define some behavior nuances when creating files.
*/
public final class FileCompatibilityMode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FileCompatibilityMode.class, Integer.class){{addConstant(StringDecoder.decode(new byte[] {}), 0L);addConstant(StringDecoder.decode(new byte[] {}), 1L);addConstant(StringDecoder.decode(new byte[] {}), 2L);}});}

	/** 
	 No settings are defined.
	*/
	public static final int None = 0;

	/** 
	 If set, permits parsing of messages with CR-only line breaks.
	*/
	public static final int AllowCROnly = 0x00000001;

	/** 
	 If set, embedded TNEF format messages are preserved as-is.
	*/
	public static final int PreserveTnefAttachments = 0x00000002;

	/**
	 Default constructor - is not used.
	 */
	private FileCompatibilityMode()
	{
	}
}
