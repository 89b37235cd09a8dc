package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Specifies the importance of a MAPI object to the recipient.</p>
*/
public final class MapiImportance extends Enum
{
	/** 
	 <p>Low 0.</p>
	*/
	public static final int Low = 0;
	/** 
	 <p>Normal 1.</p>
	*/
	public static final int Normal = 1;
	/** 
	 <p>High 2.</p>
	*/
	public static final int High = 2;

	private MapiImportance()
	{
	}

	static
	{
		Enum.register(new DisplayTypeEnum(MapiImportance.class, Integer.class));
	}
}
