package com.aspose.email;

/** 
 Represents supported file-based storage format types.
*/
public final class FileFormat extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormat.class, Integer.class){{addConstant(StringDecoder.decode(new byte[] {}), 0L);addConstant(StringDecoder.decode(new byte[] {}), 1L);}});}

	/** 
	 Primary storage.
	*/
	public static final int Pst = 0;

	/** 
	 Offline storage.
	*/
	public static final int Ost = 1;

	/**
	 Default constructor - is not used.
	 */
	private FileFormat()
	{
	}
}
