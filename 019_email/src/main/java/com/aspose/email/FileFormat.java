package com.aspose.email;

/** 
 The file format of the storage.
*/
public final class FileFormat extends com.aspose.email.system.Enum
{
	private FileFormat() {}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormat.class, Integer.class)
		{
			{
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	/** 
	 Personal Storage (PST)
	*/
	public static final int Pst = 0;

	/** 
	 Offline Storage (OST)
	*/
	public static final int Ost = 1;
}
