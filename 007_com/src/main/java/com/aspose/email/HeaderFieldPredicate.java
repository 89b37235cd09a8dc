/*
 * Receives header keys from an ItemStreamReader callback and records their values in one-element
 * arrays that the caller supplied. Codes 24 and 25 both parse the value as a date into dates[0],
 * setting flags[0] to true or false. Code 26 keeps the raw string in strings[0].
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class HeaderFieldPredicate extends Predicate {
    final StreamReader reader;
    final boolean[] flags;
    final DateTime[] dates;
    final String[] strings;
    final ItemStreamReader owner;

    HeaderFieldPredicate(ItemStreamReader owner, StreamReader reader, boolean[] flags, DateTime[] dates, String[] strings) {
        super();
        this.owner = owner;
        this.reader = reader;
        this.flags = flags;
        this.dates = dates;
        this.strings = strings;
    }

    public boolean handleHeader(String key) {
        String[] value = {null};
        // The value is read before the key is looked up, so the reader moves past every value,
        // even for keys the switch ignores.
        owner.readString(reader, value);
        switch (ItemStreamReader.keyTable.lookup(key)) {
            case 24:
                flags[0] = true;
                DateTime.parse(value[0]).CloneTo(dates[0]);
                break;
            case 25:
                flags[0] = false;
                DateTime.parse(value[0]).CloneTo(dates[0]);
                break;
            case 26:
                strings[0] = value[0];
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object obj) {
        return handleHeader((String) obj);
    }
}
