package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import org.junit.jupiter.api.Test;

class LogEntryBaseTest {

    private static DateTime dateOf(int month, ComparisonCriterion dayRule, int year) {
        LogEntryBase rule = new LogEntryBase();
        rule.setMonth(month);
        rule.setDayRule(dayRule);
        rule.setTimeOfDay(new TimeSpan(2, 0, 0));
        return rule.getDate(year);
    }

    @Test
    void dayRulesNameLastWeekdayFirstWeekdayOnOrAfterAndFixedDay() {
        // lastSun of March 2024, Sun>=8 of March 2024, Oct 27 2024; all at 02:00
        DateTime last = dateOf(3, new ComparisonCriterion(3, 0, -1), 2024);
        assertEquals(31, last.getDay());
        assertEquals(2, last.getHour());
        assertEquals(10, dateOf(3, new ComparisonCriterion(2, 0, 8), 2024).getDay());
        assertEquals(27, dateOf(10, new ComparisonCriterion(0, 0, 27), 2024).getDay());
    }
}
