/*
 * Names the four acceptance states of an assigned MAPI task (0 to 3). The static block registers
 * them with the enum registry, so generic enum checks can find them.
 */
package com.aspose.email;

public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum
{
	static
	{
		// Each of the four constants is registered under a decoded name. A value outside 0 to 3 is
		// therefore not a defined value of this enum.
		register(new SimpleEnum(MapiTaskAcceptanceState.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskAcceptanceState.NotAssigned);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskAcceptanceState.Unknown);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskAcceptanceState.Accepted);
				addConstant(ByteStringHelper.decode(new byte[] {}), MapiTaskAcceptanceState.Rejected);
			}
		});
	}
	
	/** 
	 Task is not assigned.
	 
	*/
	public static final int NotAssigned = 0;
	
	/** 
	 Assignment status is unknown.
	 
	*/
	public static final int Unknown = 1;
	
	/** 
	 Task is accepted.
	 
	*/
	public static final int Accepted = 2;
	
	/** 
	 Task is rejected.
	 
	*/
	public static final int Rejected = 3;
	
}
