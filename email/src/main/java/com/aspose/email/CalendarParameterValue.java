package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/**
 * An iCalendar DURATION value, e.g. -PT15M (15 minutes before), P1DT2H (1 day 2 hours) or P2W (2
 * weeks): a sign and whole weeks, or whole days, hours, minutes and seconds. The parts are kept as
 * given (a value of weeks has no other parts) and are never negative; the sign is separate.
 */
class CalendarParameterValue {
    private boolean negative;
    private int weeks;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    /**
     * A duration of days, hours, minutes and seconds; it is negative when any part is.
     */
    CalendarParameterValue(int days, int hours, int minutes, int seconds) {
        this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
        this.days = Math.abs(days);
        this.hours = Math.abs(hours);
        this.minutes = Math.abs(minutes);
        this.seconds = Math.abs(seconds);
    }

    /**
     * Parses [+|-]P[nW] or [+|-]P[nD][T[nH][nM][nS]].
     */
    CalendarParameterValue(String value) {
        String text = value == null ? "" : value.trim().toUpperCase();
        int i = 0;
        if (text.startsWith("+") || text.startsWith("-")) {
            negative = text.charAt(0) == '-';
            i = 1;
        }
        if (i >= text.length() || text.charAt(i) != 'P') {
            throw new FormatException("Not an iCalendar duration: " + value);
        }
        i++;
        boolean inTime = false;
        boolean any = false;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == 'T') {
                inTime = true;
                i++;
                continue;
            }
            int start = i;
            while (i < text.length() && Character.isDigit(text.charAt(i))) {
                i++;
            }
            if (start == i || i >= text.length()) {
                throw new FormatException("Not an iCalendar duration: " + value);
            }
            int n = Integer.parseInt(text.substring(start, i));
            char unit = text.charAt(i++);
            if (!inTime && unit == 'W') {
                weeks = n;
            } else if (!inTime && unit == 'D') {
                days = n;
            } else if (inTime && unit == 'H') {
                hours = n;
            } else if (inTime && unit == 'M') {
                minutes = n;
            } else if (inTime && unit == 'S') {
                seconds = n;
            } else {
                throw new FormatException("Not an iCalendar duration: " + value);
            }
            any = true;
        }
        if (!any) {
            throw new FormatException("Not an iCalendar duration: " + value);
        }
    }

    boolean isNegative() {
        return negative;
    }

    int getWeeks() {
        return weeks;
    }

    int getDays() {
        return days;
    }

    int getHours() {
        return hours;
    }

    int getMinutes() {
        return minutes;
    }

    int getSeconds() {
        return seconds;
    }

    /**
     * [-]PnW, or [-]P[nD][T[nH][nM][nS]] with the zero parts left out (PT0S when all are zero).
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        if (negative) {
            b.append('-');
        }
        b.append('P');
        if (weeks > 0) {
            return b.append(weeks).append('W').toString();
        }
        if (days > 0) {
            b.append(days).append('D');
        }
        if (hours > 0 || minutes > 0 || seconds > 0 || days == 0) {
            b.append('T');
            if (hours > 0) {
                b.append(hours).append('H');
            }
            if (minutes > 0) {
                b.append(minutes).append('M');
            }
            if (seconds > 0 || (hours == 0 && minutes == 0)) {
                b.append(seconds).append('S');
            }
        }
        return b.toString();
    }
}
