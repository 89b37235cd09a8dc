/*
 * Registers the ten named constants of an enumeration with SimpleEnum, in order, pairing each
 * decoded name with the numeric value next to it.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class AccessRightsEnum extends SimpleEnum
{
	/**
	 * Both class arguments go straight to SimpleEnum; the constants are added only after the base
	 * constructor has run.
	 */
	AccessRightsEnum(Class enumType, Class baseType)
	{
		super(enumType, baseType);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 983L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 215L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 87L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 175L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 47L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 15L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 5L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1073741824L);
	}
}
