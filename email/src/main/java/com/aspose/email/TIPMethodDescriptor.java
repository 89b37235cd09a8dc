/*
 * Registers nine constants with the values 0 through 8 through the SimpleEnum base constructor.
 * Each name comes from StringDecoder.decode.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The names of the TIPMethod values 0 to 8 (iCalendar methods), registered for the enum's string forms.
 */
final class TIPMethodDescriptor extends Enum.SimpleEnum
{
    TIPMethodDescriptor(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        // Each call pairs one decoded name with its number, and the numbers run from 0 to 8
        // without gaps.
        this.addConstant(StringDecoder.decode(new byte[] {}), 0L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 1L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 2L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 3L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 4L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 5L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 6L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 7L);
        this.addConstant(StringDecoder.decode(new byte[] {}), 8L);
    }
}
