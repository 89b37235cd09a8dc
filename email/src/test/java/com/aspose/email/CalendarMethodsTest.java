/*
 * Checks that CalendarMethods.indexOf maps a METHOD property's value to its index regardless of
 * case. It returns 0 for an unknown value and for a null property.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CalendarMethodsTest {

    @Test
    void indexFollowsTheSchedulingMethodsAndIsZeroForUnknown() {
        ParameterizedTextProperty method = new ParameterizedTextProperty("METHOD");
        method.setValue("cancel");
        assertEquals(5, CalendarMethods.indexOf(method));
        method.setValue("PUBLISH");
        assertEquals(1, CalendarMethods.indexOf(method));
        method.setValue("X-OTHER");
        assertEquals(0, CalendarMethods.indexOf(method));
        assertEquals(0, CalendarMethods.indexOf(null));
    }
}
