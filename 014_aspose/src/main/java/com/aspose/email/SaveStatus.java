package com.aspose.email;

/**
 * Save status enumeration.
 * 
 * 
 */
public final class SaveStatus extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SaveStatus.class, Integer.class) {
		{
			addConstant(ResourceStringReader.decodeString(new byte[]{}),0);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),1);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),2);
		}});
	}
	
	private SaveStatus()
	{
	}
	 
	 /**
	  * Save operation is performed successfully.
	  * 
	  */
	 final public static int Success = 0;
	 
	 /**
	  * The user has stopped operation in eventHandler before saving is complete. The save is done partially.
	  * 
	  */
	 final public static int PartiallySaved = 1;
	 
	 /**
	  * Output file is corrupted. It could not be loaded with Outlook client.
	  * 
	  */
	 final public static int Corrupted = 2;

}
