/*
 * Handles parsed event strings for a CalendarParser$5 context. An event at index 22 of
 * CalendarParser.DEFAULT_CALENDAR_TEMPLATE triggers reading a string array and saving its combined
 * AllowedConferenceSolutionTypes flags into the conference properties of context.calendars[0].
 * Other events cause no action.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class ConferenceSolutionsPredicate extends Predicate
{
    final CalendarParser$5 context;

    ConferenceSolutionsPredicate(CalendarParser$5 context)
    {
        super();
        this.context = context;
    }

    public boolean handleSolutions(String event)
    {
        switch (CalendarParser.DEFAULT_CALENDAR_TEMPLATE.indexOf(event)) {
            case 22:
            {
                String[][] solutions = { null };
                context.parser.readStringArray(context.reader, solutions);
                // Flags build up by bitwise OR over the parsed names, so a duplicate name adds
                // nothing and a null array stores 0.
                int flags = 0;
                if (solutions[0] != null) {
                    String[] names = solutions[0];
                    int index = 0;

                    for (int count = names.length; index < count; ++index) {
                        String value = names[index];
                        flags = flags | (int)com.aspose.email.system.Enum.parse(com.aspose.email.internal.ky.TypeCaster.typeOf(AllowedConferenceSolutionTypes.class), value);
                    }
                }

                context.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(flags);
            }
            // This is reached from case 22 as well as from unmatched events, so the result is
            // always true.
            default:
                return true;
        }
    }

    @Override
    public boolean invoke(Object event) {
        return handleSolutions((String)event);
    }
}
