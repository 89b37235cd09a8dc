/*
 * Registers three constants with the simple-enum base class, with the values 0, 1 and 2. Each name
 * is decoded when the registrar is built.
 */
package com.aspose.email;

/** 
 <p>Indicates folder loading state.</p>
*/
final class ItemStateEnum extends com.aspose.email.system.enums.Enum$SimpleEnum
{
	//
	//  Constructor for ItemState.
	//  
	ItemStateEnum(Class type, Class baseType)
	{
		super(type, baseType);
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(1));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(2));
	};
}
