/*
 * Declares two authentication flags as FileAttributeFlag values 2^33 and 2^32. When the class
 * loads, both are added to the shared allFlags set, so lookups by label can find them.
 */
package com.aspose.email;

class AuthFlags extends FileAttributeFlag
{

	public static String nameOf(AuthFlags value)
	{
        return value.getLabel();
	}
    public static final AuthFlags FLAG_BIT33 = new AuthFlags(8589934592L, StringDecoder.decode(new byte[]{}) );
    public static final AuthFlags FLAG_BIT32 = new AuthFlags(4294967296L, StringDecoder.decode(new byte[]{}) );

    static {
        allFlags.addItem(FLAG_BIT33);
        allFlags.addItem(FLAG_BIT32);
    }

    private AuthFlags(long bitValue, String name) {
        super(bitValue, name);
    }
}
