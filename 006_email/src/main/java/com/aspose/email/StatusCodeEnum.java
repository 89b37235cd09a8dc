/*
 * Registers eight constants, valued 0 through 7 in ascending order, with Enum.SimpleEnum; each
 * name is the result of XorStringDecoder.decode.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* <p>A utility class implementing an enum type.</p>
*/
final class StatusCodeEnum extends Enum.SimpleEnum
{
	StatusCodeEnum(Class valueType, Class underlyingType)
	{
		// Both type arguments go to the base before any constant is added.
		super(valueType, underlyingType);
		// Registration order here matches numeric order.
		addConstant(XorStringDecoder.decode(new byte[]{}), (0L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (1L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (2L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (3L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (4L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (5L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (6L));
		addConstant(XorStringDecoder.decode(new byte[]{}), (7L));
	}
}
