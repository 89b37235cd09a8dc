package com.aspose.email;

/** 
 <p>This enumeration specifies the predefined priority levels for task.</p>
*/
public final class MapiTaskPriority extends com.aspose.email.system.Enum
{
	/** 
	 Low priority. Corresponds to PidTagImportance "Low" (0) value.
	*/
	public static final int Low = -1;
	/** 
	 Normal priority. Corresponds to PidTagImportance "Normal" (1) value.
	*/
	public static final int Normal = 0;
	/** 
	 High priority. Corresponds to PidTagImportance "High" (2) value.
	*/
	public static final int High = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskPriority.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), -1L);
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
			}});

	}
	private MapiTaskPriority()
	{
	}
}
