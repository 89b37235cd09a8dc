/*
 * Defines StoreMode's constants: three decoded names bound in order to the values 0, 1 and 2.
 */
package com.aspose.email;

final class StoreModeSimpleEnum extends com.aspose.email.system.Enum.SimpleEnum {

	StoreModeSimpleEnum(Class enumType, Class baseType) {
		super(enumType, baseType);

		addConstant(beg.a(new byte[]{}), 0L);
		addConstant(beg.a(new byte[]{}), 1L);
		addConstant(beg.a(new byte[]{}), 2L);

	}
}
