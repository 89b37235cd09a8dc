package com.aspose.email;

/**
 * Registers a single named constant with value 0 on the base simple enum.
 */
final class SingleFlagEnum extends com.aspose.email.system.enums.Enum$SimpleEnum {
SingleFlagEnum(Class enumType, Class valueType) {
super(enumType, valueType);
addConstant(StringDecoder.decode(new byte[]{}), (long)0);
}
}
