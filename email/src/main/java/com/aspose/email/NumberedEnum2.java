/*
 * An enum description with eighteen named constants, whose values run from 0 through 17 in order.
 * The constructor passes the enum type and the underlying type to the base class and then
 * registers each constant with addConstant.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class NumberedEnum2 extends Enum.SimpleEnum
{
    NumberedEnum2(Class enumType, Class underlyingType)
    {
    	// The base class must be set up before any constant can be added to it.
    	super(enumType, underlyingType);
        // Each value is one greater than the previous one, so the values run from 0 to 17 without
        // gaps.
        this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 5L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 6L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 7L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 8L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 9L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 10L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 11L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 12L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 13L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 14L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 15L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 16L);
        this.addConstant(StringDecoder.decode(new byte[]{}), 17L);
    }
}
