/*
 * Three Culture arrays, each declared final and initialized to null.
 */
package com.aspose.email.private_.globalization;

public class CalendarTables
{
    public static final Culture[] entriesPrimary = null;
    public static final Culture[] entriesSecondary = null;
    public static final Culture[] entriesTertiary = null;
}
