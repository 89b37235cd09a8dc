package com.aspose.email;

/** 
 Represents failure reason.
*/
public final class FailureType extends com.aspose.email.system.Enum
{
	/** 
	 Related message no longer exist
	*/
	public static final int ReferenceLost = 0;
	
	/** 
	 Data inside message no longer exist
	*/
	public static final int DataCorrupted = 1;
	
	/** 
	 Corresponded file is corrupted
	*/
	public static final int FileCorrupted = 2;
	
	/** 
	 Invalid file header
	*/
	public static final int FileHeaderCorrupted = 3;
	
	/** 
	 Unknown
	*/
	public static final int Unknown = 4;
	
	static
	{
		register(new SimpleEnum(FailureType.class, Integer.class)
			{
				{
					addConstant(StringExtensions.decode(new byte[] {  }), 0L);
					addConstant(StringExtensions.decode(new byte[] {  }), 1L);
					addConstant(StringExtensions.decode(new byte[] {  }), 2L);
					addConstant(StringExtensions.decode(new byte[] {  }), 3L);
					addConstant(StringExtensions.decode(new byte[] {  }), 4L);
				}
			});
	}
	
	private FailureType()
	{
	}
}
