/*
 * Registers twenty-four constants on the Enum$SimpleEnum base, each named by the result of
 * ConstantNames.decrypt when the constructor runs; the values are 1 to 8 plus a sparse set between
 * 32766 and 34712.
 */
package com.aspose.email.internal.codes;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ValueCodes extends Enum$SimpleEnum
{

	ValueCodes(Class enumClass, Class valueClass){
		super(enumClass, valueClass);
			addConstant(ConstantNames.decrypt(""), 1L);
			addConstant(ConstantNames.decrypt(""), 2L);
			addConstant(ConstantNames.decrypt(""), 3L);
			addConstant(ConstantNames.decrypt(""), 4L);
			addConstant(ConstantNames.decrypt(""), 5L);
			addConstant(ConstantNames.decrypt(""), 6L);
			addConstant(ConstantNames.decrypt(""), 7L);
			// After 7 the values jump to 32766 and skip every number in between, so the set of
			// values is not contiguous.
			addConstant(ConstantNames.decrypt(""), 32766L);
			addConstant(ConstantNames.decrypt(""), 32771L);
			addConstant(ConstantNames.decrypt(""), 32773L);
			addConstant(ConstantNames.decrypt(""), 32809L);
			addConstant(ConstantNames.decrypt(""), 32895L);
			addConstant(ConstantNames.decrypt(""), 32896L);
			addConstant(ConstantNames.decrypt(""), 32897L);
			addConstant(ConstantNames.decrypt(""), 32898L);
			addConstant(ConstantNames.decrypt(""), 32908L);
			addConstant(ConstantNames.decrypt(""), 32909L);
			addConstant(ConstantNames.decrypt(""), 32946L);
			// Value 8 is added here, between 32946 and 32947, so the calls in this constructor are
			// not in value order.
			addConstant(ConstantNames.decrypt(""), 8L);
			addConstant(ConstantNames.decrypt(""), 32947L);
			addConstant(ConstantNames.decrypt(""), 34661L);
			addConstant(ConstantNames.decrypt(""), 34676L);
			addConstant(ConstantNames.decrypt(""), 34677L);
			addConstant(ConstantNames.decrypt(""), 34712L);
	}
	

}
