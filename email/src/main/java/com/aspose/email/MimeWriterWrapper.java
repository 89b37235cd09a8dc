/*
 * Builds an Entry from the record's copy() result instead of the record itself.
 */
package com.aspose.email;

class MimeWriterWrapper extends Entry {
    MimeWriterWrapper(PropertyRecord def) {
        super(def.copy());
    }
}
