/*
 * Reads a conference-properties object for a plain Calendar. It turns the string array under index
 * 22 into an AllowedConferenceSolutionTypes bit mask on the owning predicate's calendar.
 */
package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Predicate;

class CalendarConferenceSolutionsPredicate extends Predicate
{
    final CalendarPredicate owner;

    CalendarConferenceSolutionsPredicate(CalendarPredicate calendarPredicate)
    {
        this.owner = calendarPredicate;
    }

    public boolean readField(String fieldName)
    {
        // Indexes here come from CalendarReader2.defaultConfig, not CalendarJsonParser.fieldNames,
        // so 22 follows that map's order.
        switch (CalendarReader2.defaultConfig.getIndex(fieldName))
        { case 22:
            {
                String[][] conferences = new String[][] { null };
                owner.calendarReader.readStringArray(owner.reader, conferences);
                String[] conferenceList = conferences[0];
                int allowedConferenceSolutions = 0;
                // A null array leaves the mask at 0. Otherwise each parsed value is ORed in, so
                // values parsing to 1 and 2 give a stored mask of 3, and repeated values change
                // nothing.
                if (conferenceList != null)
                {
                    for (String conference : conferenceList)
                    {
                        int parse = (int)com.aspose.email.system.Enum.parse(
                                TypeConverter.typeOf(AllowedConferenceSolutionTypes.class), conference);
                        allowedConferenceSolutions |= parse;
                    }
                }

                // calendars[0] is non-null here because CalendarPredicate creates it before it
                // dispatches to this predicate.
                owner.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(allowedConferenceSolutions);
                break;
            }
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object object)
    {
        return readField((String)object);
    }

}
