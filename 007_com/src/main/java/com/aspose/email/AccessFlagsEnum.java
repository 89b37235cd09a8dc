package com.aspose.email;

/** 
 <p>Provides information of read\write access to element</p>
*/
final class AccessFlagsEnum extends com.aspose.email.system.enums.Enum$FlaggedEnum
{
	//
	//  Constructor for AccessFlags.
	//  
	AccessFlagsEnum(Class type, Class baseType)
	{
		super(type, baseType);
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf("1073741824"));
	};
}
