/*
 * Registers an enumeration of thirty integer constants in a static block that runs once, when the
 * class is first initialized. Each constant pairs a name from StringDecoder with a fixed numeric
 * value. The private constructor prevents instances, so these values are reached only through the
 * registration made with SimpleEnum and Enum.register.
 */
package com.aspose.email;

final class MapiPropertyIds extends com.aspose.email.system.Enum {
    static {
        // Registration declares Integer as the underlying type even though each value is given as
        // a long literal; every value listed fits in an int.
        register(new SimpleEnum(MapiPropertyIds.class, Integer.class) {
            {
                // The thirty values are all distinct and are not listed in numeric order.
                addConstant(StringDecoder.decodeString(new byte[] {}), 561158L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 430087L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 491528L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 32768L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 98308L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 229381L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 229382L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 425991L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 98313L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 163852L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 294925L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 229408L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 430083L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 430084L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 460288L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 393216L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 393217L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 393728L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 196614L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 196615L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 327688L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 262153L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 425999L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 98320L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 426001L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 229394L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 229395L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 430081L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 430082L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 430085L);
            }
        });
    }

    /**
     * Private, so no instance is ever created; only the static registration gives the type its
     * values.
     */
    private MapiPropertyIds() {
        super();
    }

}
