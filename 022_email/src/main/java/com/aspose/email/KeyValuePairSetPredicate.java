/*
 * Predicate for a CalendarParser$5 context. When the event is at index 21 of
 * CalendarParser.DEFAULT_CALENDAR_TEMPLATE, it reads notification settings from the context reader
 * into the shared pairs holder. It returns true for every event.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class KeyValuePairSetPredicate extends Predicate {
    final CalendarParser$5 context; final KeyValuePair[][] pairs;

    KeyValuePairSetPredicate(CalendarParser$5 context, KeyValuePair[][] pairs) {
        super();
        this.context = context;
        this.pairs = pairs;
    }

    public boolean dispatch(String event) {
        switch (CalendarParser.DEFAULT_CALENDAR_TEMPLATE.indexOf(event)) {
            case 21:
                context.parser.readNotificationSettings(context.reader, pairs);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean invoke(Object event) {
        return dispatch((String)event);
    }
}
