/*
 * Walks a notification settings object for ExtendedCalendarReader. Only the field at index 21 is
 * read, through readKeyValuesReversed into the caller's pairs holder, and every field returns true
 * so the walk continues.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

class ReminderEntryReader extends com.aspose.email.system.Predicate {
    final KeyValuePair[][] pairs;
    final ExtendedCalendarReader owner;

    ReminderEntryReader(ExtendedCalendarReader owner, KeyValuePair[][] pairs) {
        this.owner = owner;
        this.pairs = pairs;
    }

    public boolean readPairs(java.lang.String str) {
        switch (ExchangeResponseReader.defaultRecord.keyIndex(str)) {
            case 21:
                this.owner.parser.readKeyValuesReversed(this.owner.reader, this.pairs);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean invoke(java.lang.Object obj) {
        return readPairs((java.lang.String) obj);
    }
}
