/*
 * A SortRecord subtype that always passes the inherited RECORD_TYPE, optionally with a content
 * line collection.
 */
package com.aspose.email;

class ImapCommandBase2 extends SortRecord {
    public ImapCommandBase2() {
        super(RECORD_TYPE);
    }

    public ImapCommandBase2(ContentLineCollection contentLineCollection) {
        super(RECORD_TYPE, contentLineCollection);
    }
}
