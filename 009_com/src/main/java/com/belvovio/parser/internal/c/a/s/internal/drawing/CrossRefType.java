/*
 * Enum-style constant holder: the static initializer registers an EnumInfo with four named
 * constants coded 0 to 3 and an Integer value type, and the private constructor keeps the class
 * from being instantiated.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

public final class CrossRefType extends com.belvovio.parser.internal.c.a.s.ms.System.EnumBase
{
    static
    {
        register(new EnumInfo(CrossRefType.class, Integer.class)
        {
            {
                addConstant("NotDefined", 0L);
                addConstant("crSelf", 1L);
                addConstant("crCh", 2L);
                addConstant("crDes", 3L);
            }
        });
    }

    private CrossRefType()
    {
    }
}
