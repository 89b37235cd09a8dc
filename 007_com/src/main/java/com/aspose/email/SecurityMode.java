/*
 * A simple enum registering two named constants with values 4 and 5 under the given declared and
 * value classes.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SecurityMode extends Enum$SimpleEnum
{ 
    SecurityMode(Class declaredClass, Class valueClass)
    {
        super(declaredClass, valueClass);
        addConstant(StringDecoder.decode(new byte []{}), 4); 
        addConstant(StringDecoder.decode(new byte []{}), 5); 
    }
}
