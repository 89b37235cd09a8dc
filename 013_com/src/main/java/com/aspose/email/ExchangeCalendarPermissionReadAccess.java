package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <summary>
 Specifies permission read access level of eddited calendar
 </summary>
*/
public final class ExchangeCalendarPermissionReadAccess extends Enum
{
	/** 
	 <summary>
	 None
	 </summary>
	*/
	public static final int None = 0;

	/** 
	 <summary>
	 Full details
	 </summary>
	*/
	public static final int FullDetails = 1;

	/** 
	 <summary>
	 Time only
	 </summary>
	*/
	public static final int TimeOnly = 2;

	/** 
	 <summary>
	 Time, Subject and Location
	 </summary>
	*/
	public static final int TimeAndSubjectAndLocation = 4;

	private ExchangeCalendarPermissionReadAccess()
	{
	}
	static
	{
		Enum.register(new SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			}
		});

	}
}
