package com.aspose.email;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/** Invariant (English) calendar names: MONTH_NAMES[0] is January, MONTH_NAMES[11] December. */
final class CalendarNames {
    static final String[] MONTH_NAMES = Arrays.copyOf(DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths(), 12);

    private CalendarNames() {
    }
}
