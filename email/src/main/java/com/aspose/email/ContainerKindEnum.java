package com.aspose.email;

/** 
 <p>Indicates what kind of object hierarchy table is being accessed.</p>
*/
final class ContainerKindEnum extends com.aspose.email.system.enums.Enum$SimpleEnum
{
	//
	//  Constructor for ContainerKind.
	//  
	ContainerKindEnum(Class type, Class baseType)
	{
		super(type, baseType);
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(1));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(2));
	};
}
