/*
 * Registers three enum constants with the values 0, 1 and 2, in that order, when the type is
 * constructed.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class Pop3SecurityMode extends Enum$SimpleEnum
{
    Pop3SecurityMode(Class type, Class interfaceType)
    {
        super(type, interfaceType);

        this.addConstant(zbfa.a(new byte[]{}), 0L);
        this.addConstant(zbfa.a(new byte[]{}), 1L);
        this.addConstant(zbfa.a(new byte[]{}), 2L);
    }
}
