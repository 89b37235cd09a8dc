/*
 * Supplies the two record kinds, 1 and 2, that PropertyRecord2's value constructor accepts through
 * RecordKind.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class RecordKindEnum extends SimpleEnum
{
	RecordKindEnum(Class type, Class valueType)
	{
		super(type, valueType);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
