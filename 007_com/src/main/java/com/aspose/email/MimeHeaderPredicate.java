/*
 * Wraps RawHeaderField.isContentType as a Predicate, so MimeReader.readHeaders can pass it to
 * List.find to pick the matching field from the raw headers.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class MimeHeaderPredicate extends Predicate {
    final MimeReader owner;

    MimeHeaderPredicate(MimeReader reader) {
        this.owner = reader;
    }

    public boolean matches(RawHeaderField field) {
        return RawHeaderField.isContentType(field);
    }

    @Override
    public boolean invoke(Object item) {
        return this.matches((RawHeaderField)item);
    }
}
