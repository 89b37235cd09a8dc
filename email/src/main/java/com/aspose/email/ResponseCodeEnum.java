/*
 * Registers thirty integer constants, 0 through 29 in ascending order, with the SimpleEnum base
 * for the class and base type given by the caller. FlagEnum2 builds one of these for itself in its
 * static initializer. Every name but one comes from StringDecoder.decode.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ResponseCodeEnum extends Enum.SimpleEnum {
    ResponseCodeEnum(Class clazz,Class baseClazz) {
        super(clazz, baseClazz);
        // Values rise by one from 0, so each constant's value equals its position in this list.
        addConstant(StringDecoder.decode(new byte[]{}),0);
        addConstant(StringDecoder.decode(new byte[]{}),1);
        // Value 2 takes its name from a string literal rather than from the decoder, unlike every
        // other entry here.
        addConstant("",2);
        addConstant(StringDecoder.decode(new byte[]{}),3);
        addConstant(StringDecoder.decode(new byte[]{}),4);
        addConstant(StringDecoder.decode(new byte[]{}),5);
        addConstant(StringDecoder.decode(new byte[]{}),6);
        addConstant(StringDecoder.decode(new byte[]{}),7);
        addConstant(StringDecoder.decode(new byte[]{}),8);
        addConstant(StringDecoder.decode(new byte[]{}),9);
        addConstant(StringDecoder.decode(new byte[]{}),10);
        addConstant(StringDecoder.decode(new byte[]{}),11);
        addConstant(StringDecoder.decode(new byte[]{}),12);
        addConstant(StringDecoder.decode(new byte[]{}),13);
        addConstant(StringDecoder.decode(new byte[]{}),14);
        addConstant(StringDecoder.decode(new byte[]{}),15);
        addConstant(StringDecoder.decode(new byte[]{}),16);
        addConstant(StringDecoder.decode(new byte[]{}),17);
        addConstant(StringDecoder.decode(new byte[]{}),18);
        addConstant(StringDecoder.decode(new byte[]{}),19);
        addConstant(StringDecoder.decode(new byte[]{}),20);
        addConstant(StringDecoder.decode(new byte[]{}),21);
        addConstant(StringDecoder.decode(new byte[]{}),22);
        addConstant(StringDecoder.decode(new byte[]{}),23);
        addConstant(StringDecoder.decode(new byte[]{}),24);
        addConstant(StringDecoder.decode(new byte[]{}),25);
        addConstant(StringDecoder.decode(new byte[]{}),26);
        addConstant(StringDecoder.decode(new byte[]{}),27);
        addConstant(StringDecoder.decode(new byte[]{}),28);
        addConstant(StringDecoder.decode(new byte[]{}),29);
    }
}
