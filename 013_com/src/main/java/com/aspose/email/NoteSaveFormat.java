package com.aspose.email;

/** 
 Specifies format to save Note elements.
 
*/
public final class NoteSaveFormat extends com.aspose.email.system.Enum
{
	static
	{
		{
			com.aspose.email.system.Enum.register(new SimpleEnum(NoteSaveFormat.class, Integer.class)
			{
				{
					addConstant(zbpb.a(new byte[]{}), 0L); //Save Notes as MSG.

				}
			});				
		}
	}


	/** Save Note elements as MSG.
	*/
	
	public final static int Msg = 0;
	
	private NoteSaveFormat()
	{
	}
	
}
