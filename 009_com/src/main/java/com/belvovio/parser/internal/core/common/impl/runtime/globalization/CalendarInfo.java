/*
 * Plain mutable holder pairing era naming details with calendar data and culture date settings,
 * both created empty.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.globalization;

public final class CalendarInfo {
    public String eraName;
    public int eraCount;
    public boolean hasEras;
    public CalendarData calendarData = new CalendarData();
    public CultureDateInfo cultureData = new CultureDateInfo();
}
