package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the meaning of the data contained in the object.
 */
public final class MapiTaskMode
{
	/** The object has no associated assignment. */
	public static final int NotAssigned = 0;
	
	/** The Task is being requested. */
	public static final int RequestEmbedded = 1;
	
	/** The Task is being accepted. */
	public static final int Accepted = 2;
	
	/** The Task is being rejected. */
	public static final int Rejected = 3;
	
	/** The Task is being updated. */
	public static final int UpdateEmbedded = 4;
	
	/** The Task has been assigned. */
	public static final int Assigned = 5;
	
	/**
	 * Registration lets Enum.isDefined accept these values in MapiTask.setMode; a value added here
	 * must also be added as a field with the same number.
	 */
	static
	{
	    Enum.register(new Enum.SimpleEnum(MapiTaskMode.class, Integer.class)
	    {
	        {
	            addConstant("NotAssigned", (long)0);
	            addConstant("RequestEmbedded", (long)1);
	            addConstant("Accepted", (long)2);
	            addConstant("Rejected", (long)3);
	            addConstant("UpdateEmbedded", (long)4);
	            addConstant("Assigned", (long)5);
	        }
	    });
	}
}
