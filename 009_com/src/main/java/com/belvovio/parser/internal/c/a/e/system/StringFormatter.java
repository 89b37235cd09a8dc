/*
 * Contract for rendering an object with a format string under a given CultureInfo.
 */
package com.belvovio.parser.internal.c.a.e.system;

public interface StringFormatter
{
    String format(String format, CultureInfo cultureInfo);
}
