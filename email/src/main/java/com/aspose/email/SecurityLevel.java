/*
 * A simple enum registering eleven named constants under the given declared and value classes.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SecurityLevel extends Enum$SimpleEnum
{                           
    SecurityLevel(Class declaredClass, Class valueClass)
    {
        super(declaredClass, valueClass);
        // Values run consecutively from 0 to 10, so each constant's value equals its position in
        // this list.
        addConstant(StringDecoder.decode(new byte []{}), 0);
        addConstant(StringDecoder.decode(new byte []{}), 1);
        addConstant(StringDecoder.decode(new byte []{}), 2);
        addConstant(StringDecoder.decode(new byte []{}), 3);
        addConstant(StringDecoder.decode(new byte []{}), 4);
        addConstant(StringDecoder.decode(new byte []{}), 5);
        addConstant(StringDecoder.decode(new byte []{}), 6);
        addConstant(StringDecoder.decode(new byte []{}), 7);
        addConstant(StringDecoder.decode(new byte []{}), 8);
        addConstant(StringDecoder.decode(new byte []{}), 9); 
        addConstant(StringDecoder.decode(new byte []{}), 10); 
    }
}
