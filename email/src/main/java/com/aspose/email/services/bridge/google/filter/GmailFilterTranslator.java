/*
 * Builds a Gmail search string from a MailQueryFilter. toQueryString appends one space-separated
 * term per populated field in a fixed order: subject, from, to, body text, anywhere text, the
 * after and before dates, read state, then attachments. quoteIfNeeded wraps the subject, from and
 * to values, and formatDate renders both date bounds. An empty result becomes null, and
 * toMaxResults supplies the page size separately.
 */
package com.aspose.email.services.bridge.google.filter;

import com.aspose.email.services.bridge.common.filter.MailQueryFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Translates unified {@link MailQueryFilter} into Gmail search query syntax.
 */
public final class GmailFilterTranslator
{

    private GmailFilterTranslator()
    {
    }

    /**
     * Converts a MailQueryFilter to a Gmail query string.
     * Returns null if filter is null or all fields are null/empty.
     */
    public static String toQueryString(MailQueryFilter filter)
    {
        if (filter == null)
        {
            return null;
        }

        // Terms accumulate in the order below, so subject "weekly report" with isRead false yields
        // subject:"weekly report" is:unread.
        StringBuilder sb = new StringBuilder();

        if (filter.getSubjectContains() != null && !filter.getSubjectContains().isEmpty())
        {
            appendQueryTerm(sb, "subject:" + quoteIfNeeded(filter.getSubjectContains()));
        }

        if (filter.getFrom() != null && !filter.getFrom().isEmpty())
        {
            appendQueryTerm(sb, "from:" + quoteIfNeeded(filter.getFrom()));
        }

        if (filter.getTo() != null && !filter.getTo().isEmpty())
        {
            appendQueryTerm(sb, "to:" + quoteIfNeeded(filter.getTo()));
        }

        if (filter.getBodyContains() != null && !filter.getBodyContains().isEmpty())
        {
            // Body and anywhere text are appended as typed, with no operator or quoting, so any
            // operators inside the text pass into the query unchanged.
            appendQueryTerm(sb, filter.getBodyContains());
        }

        if (filter.getAnywhere() != null && !filter.getAnywhere().isEmpty())
        {
            appendQueryTerm(sb, filter.getAnywhere());
        }

        if (filter.getReceivedAfter() != null)
        {
            appendQueryTerm(sb, "after:" + formatDate(filter.getReceivedAfter()));
        }

        if (filter.getReceivedBefore() != null)
        {
            appendQueryTerm(sb, "before:" + formatDate(filter.getReceivedBefore()));
        }

        if (filter.getIsRead() != null)
        {
            if (Boolean.FALSE.equals(filter.getIsRead()))
            {
                appendQueryTerm(sb, "is:unread");
            }
            else
            {
                appendQueryTerm(sb, "is:read");
            }
        }

        // False and null both add nothing, so no term ever excludes attachments.
        if (Boolean.TRUE.equals(filter.getHasAttachments()))
        {
            appendQueryTerm(sb, "has:attachment");
        }

        // Trimming lets a whitespace-only body or anywhere value that is the only term give an
        // empty string, and so a null return.
        String result = sb.toString().trim();
        return result.isEmpty() ? null : result;
    }

    /**
     * Converts filter to maxResults for API call.
     */
    public static int toMaxResults(MailQueryFilter filter)
    {
        if (filter == null)
        {
            // A null filter means 25 results; a non-null filter's value is returned as is, with no
            // bounds check.
            return 25;
        }
        return filter.getMaxResults();
    }

    private static void appendQueryTerm(StringBuilder sb, String term)
    {
        if (sb.length() > 0)
        {
            sb.append(' ');
        }
        sb.append(term);
    }

    private static String quoteIfNeeded(String value)
    {
        // A value with whitespace is quoted so that the whole phrase stays with its operator.
        for (int i = 0; i < value.length(); i++)
        {
            if (Character.isWhitespace(value.charAt(i)))
            {
                return "\"" + value + "\"";
            }
        }
        return value;
    }

    private static String formatDate(Date date)
    {
        // A new formatter per call means no SimpleDateFormat instance is shared across threads,
        // and UTC makes the printed day depend only on the instant, not on the JVM's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }
}
