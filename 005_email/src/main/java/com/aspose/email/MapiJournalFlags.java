/*
 * Declares journal flag values and registers them as a flagged enum. HasAttachment is the single
 * bit 0x40000000 (bit 30), so it can be OR-ed with other flag values.
 */
package com.aspose.email;

public final class MapiJournalFlags extends com.aspose.email.system.Enum {

    public static final int None = 0;
    public static final int HasAttachment = 1073741824;

    private MapiJournalFlags() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class,
                Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}),
                        1073741824L);
            }
        });
    }
}
