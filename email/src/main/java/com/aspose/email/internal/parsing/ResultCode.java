/*
 * Registers four named constants with the values 0, 1, 2 and 3 on the simple-enum base.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ResultCode extends Enum$SimpleEnum
{
	ResultCode(Class clsThis, Class clsBase)
	{
		super(clsThis, clsBase);

		addConstant(Messages.get(""), 0L);
		addConstant(Messages.get(""), 1L);
		addConstant(Messages.get(""), 2L);
		addConstant(Messages.get(""), 3L);
	}
}
