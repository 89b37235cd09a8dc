/*
 * Registers five named constants with the values 0, 1, 2 and 4 and 256 on a simple enum built for
 * the given enum and value classes. Each non-zero value is a distinct single bit, so combinations
 * of them stay distinguishable.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class BitFlagEnum extends SimpleEnum
{
	BitFlagEnum(Class enumClass, Class valueClass)
	{
		super(enumClass, valueClass);
		
		this.addConstant(StringDecoder.decode(new byte[] {}), 0l);
		this.addConstant(StringDecoder.decode(new byte[] {}), 1l);
    	this.addConstant(StringDecoder.decode(new byte[] {}), 2l);
    	this.addConstant(StringDecoder.decode(new byte[] {}), 4l);
    	this.addConstant(StringDecoder.decode(new byte[] {}), 256l);
	}
}
