/*
 * Registers five constants with the flagged-enum base class: zero and the single bits 1, 2, 4 and
 * 8. Each name is decoded when the registrar is built.
 */
package com.aspose.email;

/** 
 <p>Registers the MessageFlag constants.</p>
*/
final class MessageFlagsEnum extends com.aspose.email.system.enums.Enum$FlaggedEnum
{
	//
	//  Constructor for MessageFlag.
	//  
	MessageFlagsEnum(Class type, Class baseType)
	{
		super(type, baseType);
		// Zero gets a constant of its own, separate from the four bits that follow.
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(0));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(1));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(2));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(4));
		addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(8));

	};
}
