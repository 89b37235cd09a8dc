package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final  class PriorityEnum extends Enum$SimpleEnum 
{
    /**
    * <p>Initializes a new instance of the enum.</p>
	* @param enumType The enum Type. 
	* @param baseType The enum underlying value type.
	*/
	PriorityEnum (Class enumType, Class baseType)
	{
		super(enumType, baseType);
		addConstant(StringDecoder.decode(new byte[]{}), (long)0x0000);
		addConstant(StringDecoder.decode(new byte[]{}), (long)0x0001);
		addConstant(StringDecoder.decode(new byte[]{}), (long)0x0002);
		addConstant(StringDecoder.decode(new byte[]{}), (long)0x0003);
		addConstant(StringDecoder.decode(new byte[]{}), (long)0x0004);
	}
}
