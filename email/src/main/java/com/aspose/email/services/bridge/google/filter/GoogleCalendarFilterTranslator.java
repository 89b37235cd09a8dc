package com.aspose.email.services.bridge.google.filter;

import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Translates unified {@link CalendarQueryFilter} into Google Calendar API parameters.
 */
public final class GoogleCalendarFilterTranslator
{

    private GoogleCalendarFilterTranslator()
    {
    }

    /**
     * Converts a CalendarQueryFilter start date to Google Calendar timeMin parameter.
     * Returns null if start is null.
     */
    public static String toTimeMin(CalendarQueryFilter filter)
    {
        // A null filter and an unset start both give null, so the caller can leave timeMin out.
        if (filter == null || filter.getStart() == null)
        {
            return null;
        }
        return formatDateTime(filter.getStart());
    }

    /**
     * Converts a CalendarQueryFilter end date to Google Calendar timeMax parameter.
     * Returns null if end is null.
     */
    public static String toTimeMax(CalendarQueryFilter filter)
    {
        if (filter == null || filter.getEnd() == null)
        {
            return null;
        }
        return formatDateTime(filter.getEnd());
    }

    /**
     * Builds a textQuery from subjectContains and location fields.
     * Returns null if filter is null or all fields are null/empty.
     */
    public static String toTextQuery(CalendarQueryFilter filter)
    {
        if (filter == null)
        {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        if (filter.getSubjectContains() != null && !filter.getSubjectContains().isEmpty())
        {
            // Subject and location are joined into one free-text query with no field prefixes,
            // separated by a single space.
            sb.append(filter.getSubjectContains());
        }

        if (filter.getLocation() != null && !filter.getLocation().isEmpty())
        {
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            sb.append(filter.getLocation());
        }

        String result = sb.toString().trim();
        // Null when neither field has text.
        return result.isEmpty() ? null : result;
    }

    /**
     * Converts filter to maxResults for API call.
     */
    public static int toMaxResults(CalendarQueryFilter filter)
    {
        if (filter == null)
        {
            // The default here is 50, while Gmail's is 25.
            return 50;
        }
        return filter.getMaxResults();
    }

    private static String formatDateTime(Date date)
    {
        // The 'Z' is a literal suffix, so it is correct only because the zone is set to UTC next.
        // Milliseconds are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }
}
