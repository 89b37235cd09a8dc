/*
 * For a CalendarReader$6 owner, turns the property name at index 22 of
 * CalendarReader.propertyIndex into a conference solutions mask. It reads a string array from
 * owner.val$b, parses each entry as an AllowedConferenceSolutionTypes value and sets the result on
 * owner.val$a[0]; every other name is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.TypeCast;
import com.aspose.email.system.Predicate;

class AllowedSolutionsSetter extends Predicate {
    final CalendarReader$6 owner;

    AllowedSolutionsSetter(CalendarReader$6 o) {
        super();
        owner = o;
    }

    public boolean setAllowedSolutions(String name) {
        switch (CalendarReader.propertyIndex.indexOf(name)) {
            case 22:
            {
                String[][] allowedSolutionsStrings;
                allowedSolutionsStrings = new String[][]{null};
                owner.this$0.readStringArray(owner.val$b, allowedSolutionsStrings);
                int allowedSolutions = 0;
                if (allowedSolutionsStrings[0] != null) {
                    for (String solution : allowedSolutionsStrings[0]) {
                        // Each parsed value is OR-ed in, so the mask is the union of all entries
                        // and repeated entries change nothing.
                        allowedSolutions |= (int) com.aspose.email.system.Enum.parse(TypeCast.typeOf(AllowedConferenceSolutionTypes.class), solution);
                    }
                }
                owner.val$a[0].getConferenceProperties().setAllowedConferenceSolutions(allowedSolutions);

                break;
            }
            default:
                break;
        }

        // Returns true for every name, handled or not.
        return true;
    }

    @Override
    public boolean invoke(Object param1) {
        return setAllowedSolutions((String) param1);
    }
}
