/*
 * Three byte constants, 1 to 3, registered with EnumBase in the static block; the private
 * constructor prevents instances.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class SimpleKind extends EnumBase
{
    public static final byte FIRST = 1;
    public static final byte SECOND = 2;
    public static final byte THIRD = 3;

    static
    {
        register(new SimpleKindDescriptor(SimpleKind.class, Byte.class));
    }

    private SimpleKind()
    {
    }
}
