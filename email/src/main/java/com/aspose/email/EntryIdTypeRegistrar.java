/*
 * Registers five constants with the simple-enum base class: 0, 3, 4, 5 and 6. The values 1 and 2
 * get no constant, and each name is decoded when the registrar is built.
 */
package com.aspose.email;

/** 
 Registers the EntryIdType constants.
*/
final class EntryIdTypeRegistrar extends com.aspose.email.system.enums.Enum$SimpleEnum
{
	//
	//  Constructor for EntryIdType.
	//  
	EntryIdTypeRegistrar(Class type, Class baseType)
	{
		super(type, baseType);
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(3));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(4));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(5));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(6));
	};
}
