/*
 * Adds two flags beyond the 32-bit range, 2^33 and 2^32, to MessageFlag, and registers both in
 * allFlags when the class is first loaded.
 */
package com.aspose.email;

class ExtendedMessageFlag extends MessageFlag
{
    public static String nameOf(ExtendedMessageFlag flag)
    {
        return (flag.getName());
    }

    public static final ExtendedMessageFlag bit33Flag = 
        new ExtendedMessageFlag(8589934592L, ResourceStringReader.decodeString(new byte[] {}));
    public static final ExtendedMessageFlag bit32Flag = 
        new ExtendedMessageFlag(4294967296L, ResourceStringReader.decodeString(new byte[] {}));

    static {
        // Because registration happens in the static initializer, the two flags are in allFlags
        // only after this class has been loaded.
        allFlags.addItem(bit33Flag);
        allFlags.addItem(bit32Flag);
    }


    private ExtendedMessageFlag(long value, String name)
    {
        super(value, name);
    }
}
