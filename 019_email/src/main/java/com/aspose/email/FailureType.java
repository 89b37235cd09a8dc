package com.aspose.email;

/** 
 Specifies the reason for the failure.
 
*/
public final class FailureType extends com.aspose.email.system.Enum
{
	/** 
	 Indicates that a reference to a child object is lost.
	 
*/
	public static final int ReferenceLost = 0;
	/** 
	 Indicates data corruption.
	 
*/
	public static final int DataCorrupted = 1;
	/** 
	 Indicates file corruption.
	 
*/
	public static final int FileCorrupted = 2;
	/** 
	 Indicates file header corruption.
	 
*/
	public static final int FileHeaderCorrupted = 3;
	/** 
	 Indicates that no handled failure has occurred.
	 
	 > [!NOTE]
	 > The failure might have occurred, but an exception might have been thrown.
	 
*/
	public static final int Unknown = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FailureType.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[] {}), ReferenceLost);
			addConstant(StringDecoder.decode(new byte[] {}), DataCorrupted);
			addConstant(StringDecoder.decode(new byte[] {}), FileCorrupted);
			addConstant(StringDecoder.decode(new byte[] {}), FileHeaderCorrupted);
			addConstant(StringDecoder.decode(new byte[] {}), Unknown);
		}});
	}

	private FailureType()
	{
	}
}
