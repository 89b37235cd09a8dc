package com.aspose.email.internal.globalization;

/**
 * The Gregorian calendar, under the name that the callers of {@link Culture} use.
 */
public class CalendarInfo extends Calendar
{
}
