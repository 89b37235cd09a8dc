/*
 * Registers property type codes as named constants. They include the codes the writers and the
 * factory switch on, plus others that no writer shown here handles: 0, 1, 251, 253, 254, 4096 and
 * 4107.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MapiPropertyTypeEnum extends Enum.SimpleEnum {
	MapiPropertyTypeEnum(Class enumClass, Class underlyingType) {
		super(enumClass, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 3);
		addConstant(StringDecoder.decode(new byte[] {}), 10);
		addConstant(StringDecoder.decode(new byte[] {}), 11);
		addConstant(StringDecoder.decode(new byte[] {}), 13);
		addConstant(StringDecoder.decode(new byte[] {}), 20);
		addConstant(StringDecoder.decode(new byte[] {}), 30);
		addConstant(StringDecoder.decode(new byte[] {}), 31);
		addConstant(StringDecoder.decode(new byte[] {}), 64);
		addConstant(StringDecoder.decode(new byte[] {}), 72);
		addConstant(StringDecoder.decode(new byte[] {}), 253);
		addConstant(StringDecoder.decode(new byte[] {}), 254);
		addConstant(StringDecoder.decode(new byte[] {}), 258);
		// Every code from 4096 upward equals 4096 plus a scalar code, for example 4098 = 4096 + 2,
		// 4127 = 4096 + 31 and 4354 = 4096 + 258; 4096 itself is 4096 plus 0.
		addConstant(StringDecoder.decode(new byte[] {}), 4096);
		addConstant(StringDecoder.decode(new byte[] {}), 4126);
		addConstant(StringDecoder.decode(new byte[] {}), 4127);
		addConstant(StringDecoder.decode(new byte[] {}), 4354);
		// Constants are not added in numeric order: 5 and 4 come after the multi-valued string
		// codes.
		addConstant(StringDecoder.decode(new byte[] {}), 5);
		addConstant(StringDecoder.decode(new byte[] {}), 4);
		addConstant(StringDecoder.decode(new byte[] {}), 4100);
		addConstant(StringDecoder.decode(new byte[] {}), 4101);
		addConstant(StringDecoder.decode(new byte[] {}), 4102);
		addConstant(StringDecoder.decode(new byte[] {}), 4103);
		addConstant(StringDecoder.decode(new byte[] {}), 4116);
		addConstant(StringDecoder.decode(new byte[] {}), 4168);
		addConstant(StringDecoder.decode(new byte[] {}), 4098);
		addConstant(StringDecoder.decode(new byte[] {}), 4160);
		addConstant(StringDecoder.decode(new byte[] {}), 4107);
		addConstant(StringDecoder.decode(new byte[] {}), 251);
		// The value 0 is registered here a second time, and 1 appears only at this point.
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 4099);
	}
}
