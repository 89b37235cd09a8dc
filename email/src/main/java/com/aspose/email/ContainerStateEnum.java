/*
 * Registers six constants with the simple-enum base class, with the consecutive values -1 to 4.
 * Each name is decoded when the registrar is built.
 */
package com.aspose.email;

/** 
 <p>Indicates the state of the object hierarchy table.</p>
*/
final class ContainerStateEnum extends com.aspose.email.system.enums.Enum$SimpleEnum
{
	//
	//  Constructor for ContainerState.
	//  
	ContainerStateEnum(Class type, Class baseType)
	{
		super(type, baseType);
		// The only negative value; it is registered first.
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(-1));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(1));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(2));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(3));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(4));
	};
}
