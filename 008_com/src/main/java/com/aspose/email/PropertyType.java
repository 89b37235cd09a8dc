/*
 * Registers a byte-backed enumeration type with the com.aspose.email.system.Enum registry when the
 * class is first loaded, using a FlaggedEnum built for PropertyType with Byte as its underlying
 * type. The class holds no state, and no other class can create an instance of it. The registered
 * constant table is therefore its only content, and lookups by name or value go through the Enum
 * machinery rather than through members declared here.
 */
package com.aspose.email;

final class PropertyType extends com.aspose.email.system.Enum
{
    static {
        // The anonymous subclass's instance initializer adds every constant before register
        // receives the object, so the table is complete when it is registered. The 33 values are
        // all distinct and together cover every integer from 0x00 to 0x20, all within a signed
        // byte, though they are listed out of numeric order. Each name comes from
        // StringDecoder.decode.
        register(new FlaggedEnum(PropertyType.class, Byte.class){
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000017l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000019l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000006l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000003l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000004l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000001al);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000002l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000016l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000013l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000014l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000012l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000fl);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000010l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000018l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000000l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000001cl);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000001fl);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000001l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000001bl);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000020l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000007l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000008l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000el);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000al);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000009l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000dl);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000001el);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000005l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000bl);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000cl);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000011l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00000015l);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000001dl);
            }
        });
    }

    /**
     * Private and empty so that no instances exist; the static block is what gives the type its
     * meaning.
     */
    private PropertyType()
    {
    }
}
