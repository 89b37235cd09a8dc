/*
 * Registers the constants of an enum type with Enum$SimpleEnum. Each call pairs a name produced by
 * StringDecoder.decode with a long value.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class MapiPropertyEnum extends Enum$SimpleEnum 
{
    /**
    * Initializes a new instance of the enum.
    * @param enumType The enum Type.
    * @param baseType The enum underlying value type. 
    */
    MapiPropertyEnum (Class enumType, Class baseType)
    {
    	// The base constructor receives the enum type and underlying type before any constant is
    	// added.
    	super(enumType, baseType);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0000);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0001);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0002);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0003);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0004);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0005);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0006);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0007);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0008);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0009);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x000a);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x000b);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x000c);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x000d);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x000e);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x000f);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0010);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0011);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0012);
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x0013);
        // Values 0 through 0x13 are registered in order, twenty of them, and this last constant
        // jumps to 0x1f. That makes 21 constants, and 0x14 to 0x1e get no entry here.
        addConstant(StringDecoder.decode(new byte[]{}), (long)0x001f);

    }
   
}
