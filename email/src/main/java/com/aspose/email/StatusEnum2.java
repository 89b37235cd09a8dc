package com.aspose.email;

/**
 * Registers four named constants with values 0 through 3, in ascending order, on the base simple
 * enum.
 */
final class StatusEnum2 extends com.aspose.email.system.enums.Enum$SimpleEnum {
StatusEnum2(Class enumType, Class valueType) {
super(enumType, valueType);
addConstant(StringDecoder.decode(new byte[]{}), (long)0);
addConstant(StringDecoder.decode(new byte[]{}), (long)1);
addConstant(StringDecoder.decode(new byte[]{}), (long)2);
addConstant(StringDecoder.decode(new byte[]{}), (long)3);
}
}
