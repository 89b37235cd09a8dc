package com.aspose.email.services.bridge.msgraph.filter;

import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.filter.MessageFields;
import com.aspose.email.services.bridge.common.filter.SortDirection;
import com.aspose.email.services.bridge.common.filter.SortField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Translates unified bridge filter objects into Microsoft Graph
 * query parameters (OData $filter, $orderby, $select, $search).
 */
public final class GraphFilterTranslator {

    /**
     * Private constructor: the class only has static members and is never instantiated.
     */
    private GraphFilterTranslator() {
        // utility class
    }

    /**
     * Translates a {@link MailQueryFilter} into an OData {@code $filter} string.
     *
     * @param filter the unified mail filter; may be {@code null}
     * @return OData filter string, or {@code null} if no filter criteria are set
     */
    public static String toFilterParam(MailQueryFilter filter) {
        if (filter == null) {
            return null;
        }

        // Clauses are added in a fixed order (from, isRead, hasAttachments, lower date, upper
        // date) and joined with "and", so every criterion that is set must match.
        List<String> clauses = new ArrayList<String>();

        // An empty sender string is treated like null and adds no clause.
        if (filter.getFrom() != null && !filter.getFrom().isEmpty()) {
            // OData string literal: single quotes are escaped by doubling them.
            clauses.add("from/emailAddress/address eq '"
                    + escapeQuotes(filter.getFrom()) + "'");
        }
        if (filter.getIsRead() != null) {
            // Boolean concatenation yields the lowercase literals true or false, which OData
            // expects as bare, unquoted values.
            clauses.add("isRead eq " + filter.getIsRead());
        }
        if (filter.getHasAttachments() != null) {
            clauses.add("hasAttachments eq " + filter.getHasAttachments());
        }
        if (filter.getReceivedAfter() != null) {
            // Both date bounds are inclusive (ge and le). Setting both gives a closed range, and
            // date literals go in unquoted.
            clauses.add("receivedDateTime ge "
                    + formatDate(filter.getReceivedAfter()));
        }
        if (filter.getReceivedBefore() != null) {
            clauses.add("receivedDateTime le "
                    + formatDate(filter.getReceivedBefore()));
        }

        // Returns null rather than an empty string, so callers can leave $filter out.
        if (clauses.isEmpty()) {
            return null;
        }
        return join(" and ", clauses);
    }

    /**
     * Translates the {@code subjectContains} field of a {@link MailQueryFilter}
     * into an MS Graph {@code $search} value (KQL syntax).
     *
     * @param filter the unified mail filter; may be {@code null}
     * @return quoted KQL search string like {@code "subject:term"}, or {@code null}
     */
    public static String toSearchParam(MailQueryFilter filter) {
        if (filter == null) {
            return null;
        }
        if (filter.getSubjectContains() != null
                && !filter.getSubjectContains().isEmpty()) {
            // The whole "subject:term" pair is wrapped in double quotes. For example, the term
            // report gives "subject:report". The term is inserted without any escaping.
            return "\"subject:" + filter.getSubjectContains() + "\"";
        }
        return null;
    }

    /**
     * Returns the OData {@code $select} value for the given
     * {@link MessageFields} level, or {@code null} for full projection.
     *
     * @param fields requested field level; may be {@code null}
     * @return OData select string, or {@code null} if all fields are wanted
     */
    public static String toSelectParam(MessageFields fields) {
        // A null field level is handled the same as FULL, and both mean no $select.
        if (fields == null || fields == MessageFields.FULL) {
            return null;
        }
        if (fields == MessageFields.ENVELOPE) {
            return "id,subject,from,receivedDateTime,isRead,hasAttachments";
        }
        // Any other non-FULL value gets the extended field list.
        return "id,subject,from,receivedDateTime,isRead,hasAttachments,"
                + "toRecipients,ccRecipients,importance,bodyPreview";
    }

    /**
     * Maps a unified {@link SortField} and {@link SortDirection} to an OData
     * {@code $orderby} expression.
     *
     * @param field     sort field; may be {@code null}
     * @param direction sort direction; anything other than ASC (including {@code null}) sorts descending
     * @return OData orderby string, or {@code null} if field is {@code null} or has no mapping
     */
    public static String toOrderByParam(SortField field, SortDirection direction) {
        if (field == null) {
            return null;
        }
        // A null direction falls through to "desc", the same as DESC.
        String dir = direction == SortDirection.ASC ? "asc" : "desc";
        switch (field) {
            case RECEIVED_DATE:
                return "receivedDateTime " + dir;
            case SENT_DATE:
                return "sentDateTime " + dir;
            case SUBJECT:
                return "subject " + dir;
            case FROM:
                return "from/emailAddress/name " + dir;
            // SIZE returns null like an unmapped field, so callers send no $orderby.
            case SIZE:
                // SIZE has no orderby mapping.
                return null;
            default:
                return null;
        }
    }

    /**
     * Translates a {@link CalendarQueryFilter} into a Graph calendar
     * {@code $filter} string.
     *
     * @param filter calendar query filter; may be {@code null}
     * @return OData filter string, or {@code null} if no criteria are set
     */
    public static String toCalendarFilter(CalendarQueryFilter filter) {
        if (filter == null) {
            return null;
        }

        List<String> clauses = new ArrayList<String>();

        if (filter.getSubjectContains() != null
                && !filter.getSubjectContains().isEmpty()) {
            // The term is quoted as an OData literal, so O'Brien becomes
            // contains(subject,'O''Brien').
            clauses.add("contains(subject,'"
                    + escapeQuotes(filter.getSubjectContains()) + "')");
        }

        if (clauses.isEmpty()) {
            return null;
        }
        return join(" and ", clauses);
    }

    /**
     * Translates a {@link ContactQueryFilter} into a Graph contacts
     * {@code $filter} string.
     *
     * @param filter contact query filter; may be {@code null}
     * @return OData filter string, or {@code null} if no criteria are set
     */
    public static String toContactFilter(ContactQueryFilter filter) {
        if (filter == null) {
            return null;
        }

        List<String> clauses = new ArrayList<String>();

        if (filter.getDisplayNameContains() != null
                && !filter.getDisplayNameContains().isEmpty()) {
            // Same quoting rule as the calendar subject filter. An empty name adds no clause and
            // the method returns null.
            clauses.add("contains(displayName,'"
                    + escapeQuotes(filter.getDisplayNameContains()) + "')");
        }

        if (clauses.isEmpty()) {
            return null;
        }
        return join(" and ", clauses);
    }

    /**
     * Formats a {@link Date} as {@code yyyy-MM-dd'T'HH:mm:ss'Z'} in UTC with no milliseconds.
     */
    private static String formatDate(Date date) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        // Milliseconds are dropped, and 'Z' is a literal that holds only because the zone is set
        // to UTC.
        SimpleDateFormat fmt =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(date);
    }

    /**
     * Escapes single quotes inside an OData string literal by doubling them.
     */
    private static String escapeQuotes(String value) {
        // value must be non-null; every caller checks for null and empty first.
        return value.replace("'", "''");
    }

    /**
     * Joins a list of strings with a delimiter.
     */
    private static String join(String delimiter, List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            // The delimiter goes only between parts, so a single clause comes back unchanged and
            // an empty list gives "".
            if (i > 0) {
                sb.append(delimiter);
            }
            sb.append(parts.get(i));
        }
        return sb.toString();
    }
}
