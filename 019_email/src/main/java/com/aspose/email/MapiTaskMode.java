package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Indicates the mode of the task.
*/
public final class MapiTaskMode extends Enum
{
	/** 
	 Indicates not assigned
	*/
	public static final int NotAssigned = 0;
	/** 
	 Indicates the request is embedded
	*/
	public static final int RequestEmbedded = 1;
	/** 
	 Indicates the request is accepted
	*/
	public static final int Accepted = 2;
	/** 
	 Indicates the request is rejected
	*/
	public static final int Rejected = 3;
	/** 
	 Indicates the update is embedded
	*/
	public static final int UpdateEmbedded = 4;
	/** 
	 Indicates the request is assigned
	*/
	public static final int Assigned = 5;
	
	
	static
	{
		Enum.register(new SimpleEnum(MapiTaskMode.class, Integer.class) {{ 
			addConstant(XorStringDecoder.decode(new byte[] {}), NotAssigned);
			addConstant(XorStringDecoder.decode(new byte[] {}), RequestEmbedded);
			addConstant(XorStringDecoder.decode(new byte[] {}), Accepted);
			addConstant(XorStringDecoder.decode(new byte[] {}), Rejected);
			addConstant(XorStringDecoder.decode(new byte[] {}), UpdateEmbedded);
			addConstant(XorStringDecoder.decode(new byte[] {}), Assigned);
		}});
	}
}
