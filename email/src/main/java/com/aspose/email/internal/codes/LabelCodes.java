/*
 * Registers twelve constants with the long values 1 through 12 in ascending order, each named by
 * the result of StringCipher.decrypt when the constructor runs.
 */
package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class LabelCodes extends Enum$SimpleEnum
{

	LabelCodes(Class enumClass, Class valueClass){
		super(enumClass, valueClass);
			// Numbering starts at 1, so this constructor adds no constant with value 0.
			addConstant(StringCipher.decrypt(""), 1L);
			addConstant(StringCipher.decrypt(""), 2L);
			addConstant(StringCipher.decrypt(""), 3L);
			addConstant(StringCipher.decrypt(""), 4L);
			addConstant(StringCipher.decrypt(""), 5L);
			addConstant(StringCipher.decrypt(""), 6L);
			addConstant(StringCipher.decrypt(""), 7L);
			addConstant(StringCipher.decrypt(""), 8L);
			addConstant(StringCipher.decrypt(""), 9L);
			addConstant(StringCipher.decrypt(""), 10L);
			addConstant(StringCipher.decrypt(""), 11L);
			addConstant(StringCipher.decrypt(""), 12L);
	}
	

}
