/*
 * Registers eleven named constants in a simple enum descriptor for the given type and value type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ItemIndexEnum extends Enum$SimpleEnum
{

    ItemIndexEnum(Class type, Class valueType)
    {
        super(type, valueType);
        // Values run consecutively from 0 through 10, one per constant, in registration order.
        addConstant(beg.a(new byte[]{}), 0L);
        addConstant(beg.a(new byte[]{}), 1L);
        addConstant(beg.a(new byte[]{}), 2L);
        addConstant(beg.a(new byte[]{}), 3L);
        addConstant(beg.a(new byte[]{}), 4L);
        addConstant(beg.a(new byte[]{}), 5L);
        addConstant(beg.a(new byte[]{}), 6L);
        addConstant(beg.a(new byte[]{}), 7L);
        addConstant(beg.a(new byte[]{}), 8L);
        addConstant(beg.a(new byte[]{}), 9L);
        addConstant(beg.a(new byte[]{}), 10L);
    }
}
