package com.aspose.email;

import com.aspose.email.system.Enum;

final class StreamFlagEnum extends Enum.SimpleEnum
{

	/** 
     Creates SimpleEnum object by the type.
     
     @param t The desired type object.
     @param baseType The base type.

	*/
	StreamFlagEnum(java.lang.Class t, java.lang.Class baseType)
	{
		super(t, baseType);
		addConstant(StringDecoder.decode(new byte[]{}), (long)0);
	}
}
