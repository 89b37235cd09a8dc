/*
 * Defines three MAPI task priorities: Low -1, Normal 0 and High 1. Low is the only negative value,
 * so code that treats priority as unsigned would misread it.
 */
package com.aspose.email;

/** 
 Specifies the priority of MAPI Task object.
 
*/
public final class MapiTaskPriority extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(MapiTaskPriority.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskPriority.Low);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskPriority.Normal);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskPriority.High);
			}
		});
	}
	
	/** 
	 Low priority.
	 
	*/
	public static final int Low = -1;
	
	/** 
	 Normal priority.
	 
	*/
	public static final int Normal = 0;
	
	/** 
	 High priority.
	 
	*/
	public static final int High = 1;
	
	/**
	 * The private constructor means the class is used only through its int constants.
	 */
	private MapiTaskPriority()
	{
	}
	
}
