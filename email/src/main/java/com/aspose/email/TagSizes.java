/*
 * Provides static helpers for integer tags: two masks that keep the low 16 or the low 12 bits, and
 * sizeOf, which maps each tag it lists to a byte count. sizeOf throws ArgumentOutOfRangeException
 * for any other tag.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TagSizes
{
    public static int lowWord(long tag)
    {
        // The cast binds before the mask, so the long is narrowed to int and then masked to
        // 0..65535, e.g. 0x12345678L gives 0x5678.
        return (int)tag&0xffff;
    }

    public static int low12Bits(int tag)
    {
        // Clears every bit above bit 11, so 4098 becomes 2 and 4354 becomes 258.
        return tag&0xfff;
    }

    /**
     * Eleven of the twelve tags above 4096 share the size of the tag 4096 lower, e.g. 4099 and 3
     * both give 4. The exception is 258, which gives 4 while 4354 gives 8.
     */
    public static int sizeOf(int tag)
    {
        switch (tag)
        {
            case 2:
            case 4098:
                return 2;
            case 3:
            case 4:
            case 10:
            case 13:
            case 4099:
            case 4100:
                return 4;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
                return 8;
            case 11:
                return 1;
            case 30:
            case 31:
            case 258:
            case 4126:
            case 4127:
                return 4;
            case 72:
            case 4168:
                return 16;
            case 4354:
                return 8;
            default:
                // Any unlisted tag ends here, including 0, negative numbers, 4107 and 4109.
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
