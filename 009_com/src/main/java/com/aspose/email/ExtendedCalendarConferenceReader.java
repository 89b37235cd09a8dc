/*
 * Reads the nested conference-properties object of an extended calendar. It OR-s the enum value of
 * each allowed solution name into one integer and stores it on the calendar that the enclosing
 * ExtendedCalendarReader keeps in calendars[0].
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.platform.runtime.interop.helpers.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.core.platform.runtime.system.Enums;

class ExtendedCalendarConferenceReader extends Predicate
{
    final ExtendedCalendarReader owner;

    ExtendedCalendarConferenceReader(final ExtendedCalendarReader owner) {
        this.owner = owner;
    }

    public boolean processField(String str) {
        switch (owner.owner.fieldKeys.indexOf(str)) {
            case 22:
                String[] conferenceSolutions[] = new String[][] { null };
                owner.owner.readStringArray(owner.writer, conferenceSolutions);
                int allowedConferenceSolutions = 0;
                // With no array the stored value is 0; names that parse to 2 and 8 would store 10.
                if (conferenceSolutions[0] != null) {
                    for (String conferenceSolution : conferenceSolutions[0]) {
                        allowedConferenceSolutions |= (int) Enums.parse(NumericConverter.typeOf(AllowedConferenceSolutionTypes.class), conferenceSolution);
                    }
                }
                owner.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(allowedConferenceSolutions);
        }
        return true;
    }

    @Override
    public boolean invoke(Object arg) {
        return processField((String) arg);
    }
}
