package com.aspose.email;

/** 
 <p>This enumeration represents predefined sensitivity levels.</p>
*/
public final class MapiSensitivity extends com.aspose.email.system.Enum
{
	/** 
	 Undefined sensitivity.
	*/
	public static final int None = 0;
	/** 
	 Personal sensitivity. Corresponds to PidTagSensitivity "Personal" (1) value.
	*/
	public static final int Personal = 1;
	/** 
	 Private sensitivity. Corresponds to PidTagSensitivity "Private" (2) value.
	*/
	public static final int Private = 2;
	/** 
	 Company confidential sensitivity. Corresponds to PidTagSensitivity "Company confidential" (3) value.
	*/
	public static final int CompanyConfidential = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiSensitivity.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
			}});

	}
	private MapiSensitivity()
	{
	}
}
