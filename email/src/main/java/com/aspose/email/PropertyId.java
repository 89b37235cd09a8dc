package com.aspose.email;

import com.aspose.email.system.Enum;

/** ID used to assign a property to a record. */
final class PropertyId extends Enum
{
	static
	{
		Enum.register(new PropertyIdEnum(PropertyId.class, Integer.class));
	}

	private PropertyId()
	{
	}
}
