/*
 * Registers three constants with the values 0, 1 and 2, each named by the result of
 * ConstantNames.decrypt when the constructor runs.
 */
package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FormatCodes extends Enum$SimpleEnum
{

	FormatCodes(Class enumClass, Class valueClass){
		super(enumClass, valueClass);
			addConstant(ConstantNames.decrypt(""), 0L);
			addConstant(ConstantNames.decrypt(""), 1L);
			addConstant(ConstantNames.decrypt(""), 2L);
	}
	

}
