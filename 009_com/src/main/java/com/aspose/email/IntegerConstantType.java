/*
 * Registers seven named Integer constants for IntegerConstantType through j's registration in a
 * static initializer. The constructor is private, so the class is used only through that
 * registration and outside code cannot create instances.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.j;

final class IntegerConstantType extends j
{
    static
    {
        register(new j.e(IntegerConstantType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 16L);
                addConstant(StringDecoder.decode(new byte[] {}), 17L);
                addConstant(StringDecoder.decode(new byte[] {}), 20L);
                addConstant(StringDecoder.decode(new byte[] {}), 41L);
                addConstant(StringDecoder.decode(new byte[] {}), 43L);
                addConstant(StringDecoder.decode(new byte[] {}), 48L);
                addConstant(StringDecoder.decode(new byte[] {}), 51L);
            }
        });
    }
    
    private IntegerConstantType()
    {
        super();
    }
}
