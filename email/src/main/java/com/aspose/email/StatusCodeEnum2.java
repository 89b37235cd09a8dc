/*
 * Registers twenty named constants in a simple enum descriptor, with values taken as long
 * literals.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class StatusCodeEnum2 extends Enum$SimpleEnum
{

    StatusCodeEnum2(Class type, Class valueType)
    {
        super(type, valueType);
        addConstant(beg.a(new byte[]{}), 0L);
        addConstant(beg.a(new byte[]{}), 12289L);
        addConstant(beg.a(new byte[]{}), 14854L);
        addConstant(beg.a(new byte[]{}), 14865L);
        addConstant(beg.a(new byte[]{}), 14870L);
        // Values are not registered in ascending order; for example, 32823 comes before 32791 and
        // 32816.
        addConstant(beg.a(new byte[]{}), 32823L);
        addConstant(beg.a(new byte[]{}), 32791L);
        addConstant(beg.a(new byte[]{}), 32816L);
        addConstant(beg.a(new byte[]{}), 32817L);
        addConstant(beg.a(new byte[]{}), 32792L);
        addConstant(beg.a(new byte[]{}), 32818L);
        addConstant(beg.a(new byte[]{}), 32819L);
        addConstant(beg.a(new byte[]{}), 32793L);
        addConstant(beg.a(new byte[]{}), 32820L);
        addConstant(beg.a(new byte[]{}), 32821L);
        addConstant(beg.a(new byte[]{}), 32822L);
        addConstant(beg.a(new byte[]{}), 32824L);
        // These last three values lie above the int range, which is why every value is passed as a
        // long; they are the top three values of an unsigned 32-bit range.
        addConstant(beg.a(new byte[]{}), 4294967293L);
        addConstant(beg.a(new byte[]{}), 4294967294L);
        addConstant(beg.a(new byte[]{}), 4294967295L);
    }
}
