package com.aspose.email;

/**
  
 Selects possible Importance levels.

*/
public final class ImportanceChoices extends com.aspose.email.system.Enum
{
	/**
	 Irrelevant Importance Level.
	*/
	public static final int Undefined = -1;
	/** 
	 Low Importance Level.
	*/
	public static final int Low = 0;
	/** 
	 Normal Importance Level.
	*/
	public static final int Normal = 1;
	/** 
	 High Importance Level.
	*/
	public static final int High = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), -1L);
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private ImportanceChoices()
	{
	}
}
