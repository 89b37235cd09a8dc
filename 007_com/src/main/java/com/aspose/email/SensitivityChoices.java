package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 The choices for the sensitivity level in an email.
 
*/
public final class SensitivityChoices extends Enum
{
	/** 
	 Represents the undefined value.
	 
	*/
	public final static int Undefined = -1;
	/** 
	 Represents the normal type of value.
	 
	*/
	public final static int Normal = 0;
	/** 
	 Represents the personal type of value.
	 
	*/
	public final static int Personal = 1;
	/** 
	 Represents the private type of value.
	 
	*/
	public final static int Private = 2;
	/** 
	 Represents the confidential type of value.
	 
	*/
	public final static int Confidential = 3;

	static
	{
		Enum.register(new EnumTypeRegistration(SensitivityChoices.class, Integer.class));
	}

	private SensitivityChoices()
	{
	}
}
