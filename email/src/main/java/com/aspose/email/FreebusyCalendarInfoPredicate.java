/*
 * Handles each property of a calendar entry's object for FreebusyReader.readCalendarInfo. It
 * creates the shared result on the first property and reads the arrays at key indexes 2 and 4 into
 * it, one element at a time.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyCalendarInfoPredicate extends Predicate {
    final FreebusyCalendarInfo[] result;

    final StreamReader reader;

    final FreebusyReader owner;

    FreebusyCalendarInfoPredicate(FreebusyReader owner, FreebusyCalendarInfo[] result, StreamReader reader) {
        super();
        this.owner = owner;
        this.result = result;
        this.reader = reader;
    }

    public boolean invoke(String property) {
        // An object with no properties leaves result null, and readCalendarInfos then skips that
        // entry.
        if (this.result[ 0 ] == null)
        {
            this.result[ 0 ] = new FreebusyCalendarInfo();
        }

        // Unlike the group predicate, this one passes the name through StringHelper.normalize
        // before the lookup.
        switch (FreebusyReader.PROPERTY_KEYS.indexOf(StringHelper.normalize(property))) {
            case 2:
                owner.readArray(reader, new CalendarErrorAction(this));
                break;
            case 4:
                owner.readArray(reader, new CalendarRangeAction(this));
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object obj) {
        return invoke((String) obj);
    }
}
