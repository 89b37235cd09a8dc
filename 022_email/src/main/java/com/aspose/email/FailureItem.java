/*
 * Holds integer codes for the kind of item a failure concerns and registers them with the enum
 * registry when the class loads.
 */
package com.aspose.email;

/** 
 Represents a failed item.
*/
public final class FailureItem extends com.aspose.email.system.Enum
{
	/** 
	 Unknown
	*/
	public static final int None = 0;
	
	/** 
	 Folder
	*/
	public static final int Folder = 1;
	
	/** 
	 Message
	*/
	public static final int Message = 2;
	
	/** 
	 Attachment
	*/
	public static final int Attachment = 3;
	
	/** 
	 Recipient
	*/
	public static final int Recipient = 4;
	
	/** 
	 Property
	*/
	public static final int Property = 5;
	
	/**
	 * The registered values 0 to 5 match the constants above, so a new constant needs its own
	 * addConstant line.
	 */
	static
	{
		register(new SimpleEnum(FailureItem.class, Integer.class)
			{
				{
					addConstant(StringExtensions.decode(new byte[] {  }), 0L);
					addConstant(StringExtensions.decode(new byte[] {  }), 1L);
					addConstant(StringExtensions.decode(new byte[] {  }), 2L);
					addConstant(StringExtensions.decode(new byte[] {  }), 3L);
					addConstant(StringExtensions.decode(new byte[] {  }), 4L);
					addConstant(StringExtensions.decode(new byte[] {  }), 5L);
				}
			});
	}
	
	/**
	 * Private so the class only carries constants.
	 */
	private FailureItem()
	{
	}
}
