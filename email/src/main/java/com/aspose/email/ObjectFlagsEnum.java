/*
 * Registers fifteen constants with the flagged-enum base class: zero and fourteen single-bit
 * values. The bits run from 1 up to 1024, then 4096, 8192 and 32768, so 2048 and 16384 have no
 * constant. Each name is decoded when the registrar is built. Every registered bit is distinct, so
 * any mix of them is a bitwise OR, for example 1 | 8 | 4096 = 4105.
 */
package com.aspose.email;

/** 
 <p>Registers the ObjectFlags constants.</p>
*/
final class ObjectFlagsEnum extends com.aspose.email.system.enums.Enum$FlaggedEnum
{
	//
	//  Constructor for ObjectFlags.
	//  
	ObjectFlagsEnum(Class type, Class baseType)
	{
		super(type, baseType);
		// Zero gets a constant of its own, apart from the bits.
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(1));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(2));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(4));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(8));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(16));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(32));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(64));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(128));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(256));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(512));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(1024));
		// The sequence skips 2048 here and skips 16384 before 32768.
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(4096));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(8192));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(32768));
	};
}
