/*
 * Defines the document-status bits a journal entry can carry, one power of two per state. They are
 * registered as a flagged enum so combined values such as Saved | Routed (6) are recognised, and
 * MapiJournal stores and persists the combined int.
 */
package com.aspose.email;

public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum {

    public static final int None = 0;
    public static final int Printed = 1;
    public static final int Saved = 2;
    public static final int Routed = 4;
    public static final int Posted = 8;

    private MapiJournalDocumentStatus() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
                addConstant(EncodedStrings.decode(new byte[]{}), 4L);
                addConstant(EncodedStrings.decode(new byte[]{}), 8L);
            }
        });
    }
}
