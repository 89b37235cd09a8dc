package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final  class FlagEnum extends Enum$SimpleEnum 
{
   /**
    * Initializes a new instance of the enum.
	* @param enumType The enum Type.
	* @param baseType The enum underlying value type. 
	*/
	FlagEnum (Class enumType, Class baseType)
	{
		super(enumType, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0000);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0001);
       
 	}
		
}
