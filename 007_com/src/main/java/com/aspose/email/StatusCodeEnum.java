/*
 * Registers eight integer constants, -1 and 0 through 6, with the SimpleEnum base for the class
 * and base type given by the caller. Their names come from StringDecoder.decode.
 */
package com.aspose.email;

import com.aspose.email.system.Enum.SimpleEnum;

final class StatusCodeEnum extends SimpleEnum {
    StatusCodeEnum(Class clazz,Class baseClazz) {
        super(clazz, baseClazz);
        
        addConstant(StringDecoder.decode(new byte[]{}),-1);
        addConstant(StringDecoder.decode(new byte[]{}),2);
        addConstant(StringDecoder.decode(new byte[]{}),3);
        addConstant(StringDecoder.decode(new byte[]{}),4);
        addConstant(StringDecoder.decode(new byte[]{}),0);
        addConstant(StringDecoder.decode(new byte[]{}),1);
        addConstant(StringDecoder.decode(new byte[]{}),5);
        addConstant(StringDecoder.decode(new byte[]{}),6);
    }
}
