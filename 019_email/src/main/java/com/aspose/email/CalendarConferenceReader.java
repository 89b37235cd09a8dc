/*
 * Reads a calendar's conference-properties object. For each property name it is given, it looks up
 * that name's position in CalendarReader2.defaultSettings and acts only on index 22. That
 * property's string array is parsed into AllowedConferenceSolutionTypes values, which are combined
 * with bitwise OR and stored on the calendar in the owner's calendars box.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Predicate;

class CalendarConferenceReader extends Predicate {
    final CalendarReader owner;

    CalendarConferenceReader(CalendarReader owner) {
        this.owner = owner;
    }

    public boolean process(String value) {
        switch (CalendarReader2.defaultSettings.indexOf(value)) {
            case 22:
                String[][] allowedConferenceSolutionTypes = new String[][]{null};
                owner.owner.readStringArray(owner.reader, allowedConferenceSolutionTypes);
                int result = 0;
                // A null array leaves result at 0, and 0 is still stored. If the items parse to 1
                // and 2, the stored value is 3.
                if (allowedConferenceSolutionTypes[0] != null) {
                    for (String item : allowedConferenceSolutionTypes[0]) {
                        result |= (int) com.aspose.email.system.Enum.parse(TypeHelper.toType(AllowedConferenceSolutionTypes.class), item);
                    }
                }
                // owner.calendars[0] must already hold a calendar when this runs.
                owner.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(result);
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object value) {
        return process((String) value);
    }
}
