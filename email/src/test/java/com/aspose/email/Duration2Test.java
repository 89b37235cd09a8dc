/*
 * From 8:00 on 1 January to 13:00 on 11 January is 10 days and 5 hours, which Duration2 writes in
 * ISO 8601 form as P10DT5H.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.DateTime;
import org.junit.jupiter.api.Test;

class Duration2Test
{
    @Test
    void aDurationBetweenTwoDatesKeepsItsDaysAndHours()
    {
        Duration2 duration = new Duration2(new DateTime(2024, 1, 1, 8, 0, 0), new DateTime(2024, 1, 11, 13, 0, 0));

        assertEquals("P10DT5H", duration.toString());
    }
}
