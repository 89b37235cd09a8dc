/*
 * Reads the nested conference-solutions object of a plain calendar. Case 22 reads a string array
 * through the owner's calendarReader and parses each entry as an AllowedConferenceSolutionTypes
 * value. The parsed values are combined with bitwise OR into one int, which is stored as the
 * allowed conference solutions of owner.calendars[0]. Other keys are ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Predicate;

class CalendarConferenceSolutionsReader extends Predicate
{
    CalendarConferenceSolutionsReader(final CalendarPredicate owner)
    {
        super();
        this.owner = owner;
    }
    final CalendarPredicate owner;


    public boolean handleKey(String str)
    {

        switch (CalendarReader2.defaultConfig.a(str))
        {
            case 22:
                {
                    int tmp = 0;

                    String[][] result = new String[][]{null};

                    // The owner supplies both the stream and the target calendar, so calendars[0]
                    // must exist before this reader runs.
                    owner.calendarReader.readStringArray(owner.reader, result);

                    String[] values = result[0];

                    // A null array leaves tmp at 0, which clears the setting instead of keeping
                    // the old value. If two names parse to 1 and 4, tmp becomes 1 | 4 = 5.
                    if (values != null)
                    {
                            for (int index = 0; index < values.length; index++)
                            {
                                String value = values[index];
                            tmp |= (int) com.aspose.email.system.Enum.parse(ResponseCodeFormatter.typeOf(AllowedConferenceSolutionTypes.class), value);
                        }
                    }

                    owner.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(tmp);
                    break;
                }

            default:
                {
                    break;
                }
        }

        // Every key returns true.
        return true;
    }

    @Override
    public boolean invoke(Object s)
    {
        return handleKey((String)s);
    }
}
