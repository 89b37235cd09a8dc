package com.aspose.email;

import com.aspose.email.internal.calendar.CalendarProperty;
import com.aspose.email.internal.calendar.PropertySetScope;

class TextExtractor
{
    static String extractText(CalendarProperty calendarProperty, String propertyName)
    {
        return extractText(calendarProperty, propertyName, null);
    }

    static String extractText(CalendarProperty calendarProperty, String propertyName, PropertySetScope scope)
    {
        ArgumentChecks.requireNonNull(calendarProperty, XorStringDecoder.decode(new byte[]{}));
        CalendarProperty property = (scope != null) ? calendarProperty.findProperty(propertyName, scope) : calendarProperty.findProperty(propertyName);
        if (property == null)
        {
            return "";
        }

        return property.getValue();
    }
}
