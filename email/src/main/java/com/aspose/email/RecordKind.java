package com.aspose.email;

import com.aspose.email.system.Enum;

/** Kind of a property record. */
final class RecordKind extends Enum
{
	static
	{
		Enum.register(new RecordKindEnum(RecordKind.class, Integer.class));
	}

	private RecordKind()
	{
	}
}
