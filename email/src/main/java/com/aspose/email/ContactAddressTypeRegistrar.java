/*
 * Registers seven constants with the simple-enum base class, with the values 0 to 6. The value 3
 * is registered last, after 6, and each name is decoded when the registrar is built.
 */
package com.aspose.email;

/** 
 Address types for a Contact.
*/
final class ContactAddressTypeRegistrar extends com.aspose.email.system.enums.Enum$SimpleEnum
{
	//
	//  Constructor for ContactAddressType.
	//  
	ContactAddressTypeRegistrar(Class type, Class baseType)
	{
		super(type, baseType);
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(1));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(2));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(4));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(5));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(6));
		// Registered last, so the registration order differs from the numeric order.
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(3));
	};
}
