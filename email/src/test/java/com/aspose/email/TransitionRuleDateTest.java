package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import org.junit.jupiter.api.Test;

class TransitionRuleDateTest {

    private static DateTime dateOf(int month, RelativeDay day, int hour, int year) {
        TransitionRule rule = new TransitionRule();
        rule.setMonth(month);
        rule.copyByDayTo(day);
        rule.setOffset(new TimeSpan(hour, 0, 0));
        return rule.getDateForYear(year);
    }

    @Test
    void transitionDateFollowsTheDaySelector() {
        // "lastSun" of March 2021 at 1:00, "Sun>=8" of March 2021 at 2:00, the fixed 1st of April
        assertEquals(new DateTime(2021, 3, 28, 1, 0, 0, 0), dateOf(3, new RelativeDay(3, 0, -1), 1, 2021));
        assertEquals(new DateTime(2021, 3, 14, 2, 0, 0, 0), dateOf(3, new RelativeDay(2, 0, 8), 2, 2021));
        assertEquals(new DateTime(2021, 4, 1, 0, 0, 0, 0), dateOf(4, new RelativeDay(0, 0, 1), 0, 2021));
    }
}
