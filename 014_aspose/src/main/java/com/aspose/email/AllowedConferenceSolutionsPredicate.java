/*
 * Handles one JSON field while an extended calendar is read. A key at index 22 of
 * CalendarJsonReader.fieldNames makes it read a string array from the parent's reader. Each name
 * is parsed as an AllowedConferenceSolutionTypes flag, the flags are ORed together, and the result
 * is stored on the first calendar's conference properties.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;

class AllowedConferenceSolutionsPredicate extends Predicate {
    final ExtendedCalendarReader parent;

    AllowedConferenceSolutionsPredicate(ExtendedCalendarReader parent) {
        this.parent = parent;
    }

    public boolean matchesSolutionTypes(String key) {
        switch (CalendarJsonReader.fieldNames.indexOf(key)) {
        case 22:
            String[][] nameHolder = new String[][] { null };
            parent.outer.readStringArray(parent.reader, nameHolder);
            String[] names = nameHolder[0];
            // Starts at 0, so a null array stores no flags; if two names parse to 1 and 4, value
            // ends as 5.
            int value = 0;
            if (names != null) {
                int length = names.length;
                for (int i = 0; i < length; i++) {
                    String name = names[i];
                    value |= (int) Enum.parse(TypeHelper.toType(AllowedConferenceSolutionTypes.class), name);
                }
            }
            parent.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(value);
            return true;
        // Other keys are accepted without reading anything, so both branches return true.
        default:
            return true;
        }
    }

    @Override
    public boolean invoke(Object obj) {
        return matchesSolutionTypes((String) obj);
    }
}
