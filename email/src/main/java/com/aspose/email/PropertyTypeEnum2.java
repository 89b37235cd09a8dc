/*
 * Registers numeric property-type constants with the Enum$SimpleEnum base through its constructor.
 * The 33 name and value pairs are added in a fixed order. Several values are a base type plus
 * 0x1000, such as 0x101F beside 0x1F, which matches the multi-valued cases that WriterRegistry
 * handles.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PropertyTypeEnum2 extends Enum$SimpleEnum {
	PropertyTypeEnum2(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant(StringDecoder.decode(new byte[]{}), 0x0L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x2L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x3L);
		addConstant(StringDecoder.decode(new byte[]{}), 0xAL);
		addConstant(StringDecoder.decode(new byte[]{}), 0xBL);
		addConstant(StringDecoder.decode(new byte[]{}), 0xDL);
		addConstant(StringDecoder.decode(new byte[]{}), 0x14L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1EL);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1FL);
		addConstant(StringDecoder.decode(new byte[]{}), 0x40L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x48L);
		// 0xFD, 0xFE and 0xFB have no case in WriterRegistry.selectWriter, so asking for a writer
		// for them throws.
		addConstant(StringDecoder.decode(new byte[]{}), 0xFDL);
		addConstant(StringDecoder.decode(new byte[]{}), 0xFEL);
		addConstant(StringDecoder.decode(new byte[]{}), 0x102L);
		// 0x1000 is added on its own, with no base type added to it, unlike the other values from
		// 0x1002 upward.
		addConstant(StringDecoder.decode(new byte[]{}), 0x1000L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x101EL);
		addConstant(StringDecoder.decode(new byte[]{}), 0x101FL);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1102L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x5L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x4L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1004L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1005L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1006L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1007L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1014L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1048L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1002L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1040L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x100BL);
		addConstant(StringDecoder.decode(new byte[]{}), 0xFBL);
		// 0x0 is registered a second time here; it is also the first constant, so how lookups by
		// value resolve for 0 depends on the base class.
		addConstant(StringDecoder.decode(new byte[]{}), 0x0L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1L);
		addConstant(StringDecoder.decode(new byte[]{}), 0x1003L);
	}

}
