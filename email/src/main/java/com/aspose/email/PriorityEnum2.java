/*
 * Registers four named constants, values 0 through 3 in ascending order, with the base simple enum
 * for the given enum and value types.
 */
package com.aspose.email;

final class PriorityEnum2 extends com.aspose.email.system.enums.Enum$SimpleEnum {
PriorityEnum2(Class enumType, Class valueType) {
super(enumType, valueType);
addConstant(StringDecoder.decode(new byte[]{}), (long)0);
addConstant(StringDecoder.decode(new byte[]{}), (long)1);
addConstant(StringDecoder.decode(new byte[]{}), (long)2);
addConstant(StringDecoder.decode(new byte[]{}), (long)3);
}
}
