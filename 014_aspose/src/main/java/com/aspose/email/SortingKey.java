/*
 * Integer flag constants for sort keys, each a distinct power of two from 1 to 64, registered as a
 * flagged enum so keys combine with bitwise OR. For example, Date | Subject is 36 and From | Size
 * is 24. The private constructor keeps the class a holder of constants.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class SortingKey extends Enum {
    public static final int Arrival = 1;
    public static final int Cc = 2;
    public static final int Date = 4;
    public static final int From = 8;
    public static final int Size = 16;
    public static final int Subject = 32;
    public static final int To = 64;

    static {
            Enum.register(new FlaggedEnum(SortingKey.class, Integer.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
                    addConstant("", 2L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 8L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 16L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 32L);
                    addConstant("", 64L);
                }
            });
    }

    private SortingKey() {
    }
}
