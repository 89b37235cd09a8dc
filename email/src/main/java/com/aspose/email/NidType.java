/*
 * Names node-id types from NID_TYPE_HID to NID_TYPE_LTP, each paired with a number. The class
 * exists only for its static registration and has no instances.
 */
package com.aspose.email;

final class NidType {
    static {
        // The pairs use 0 through 19 in a row, then 31, leaving 20 to 30 with no name.
        com.aspose.email.ms.java.Enum.a(new com.aspose.email.ms.java.Enum.d(NidType.class, Integer.class) {
            {
                a("NID_TYPE_HID", 0L);
                a("NID_TYPE_INTERNAL", 1L);
                a("NID_TYPE_NORMAL_FOLDER", 2L);
                a("NID_TYPE_SEARCH_FOLDER", 3L);
                a("NID_TYPE_NORMAL_MESSAGE", 4L);
                a("NID_TYPE_ATTACHMENT", 5L);
                a("NID_TYPE_SEARCH_UPDATE_QUEUE", 6L);
                a("NID_TYPE_SEARCH_CRITERIA_OBJECT", 7L);
                a("NID_TYPE_ASSOC_MESSAGE", 8L);
                a("NID_TYPE_OLE_OBJECT", 9L);
                a("NID_TYPE_CONTENTS_TABLE_INDEX", 10L);
                a("NID_TYPE_RECEIVE_FOLDER_TABLE", 11L);
                a("NID_TYPE_OUTGOING_QUEUE_TABLE", 12L);
                a("NID_TYPE_HIERARCHY_TABLE", 13L);
                a("NID_TYPE_CONTENTS_TABLE", 14L);
                a("NID_TYPE_ASSOC_CONTENTS_TABLE", 15L);
                a("NID_TYPE_SEARCH_CONTENTS_TABLE", 16L);
                a("NID_TYPE_ATTACHMENT_TABLE", 17L);
                a("NID_TYPE_RECIPIENT_TABLE", 18L);
                a("NID_TYPE_SEARCH_TABLE_INDEX", 19L);
                a("NID_TYPE_LTP", 31L);
            }
        });
    }


    /**
     * Private so that the class cannot be created; only its static block runs.
     */
    private NidType() {
    }
}
