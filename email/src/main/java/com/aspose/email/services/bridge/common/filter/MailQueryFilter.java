package com.aspose.email.services.bridge.common.filter;

import java.util.Date;

/**
 * Filter for {@link com.aspose.email.services.bridge.common.service.IMailboxReader#listMessageInfos}.
 * All filters are optional — use the fluent Builder to set only what you need.
 *
 * <p>The {@link com.aspose.email.services.bridge.common.mbox.MboxMailBridge} scans the file sequentially and applies the filter in-process.
 */
public final class MailQueryFilter {

    /** Case-insensitive substring match on the subject. */
    private final String subjectContains;
    /** Substring match on the plain-text body. */
    private final String bodyContains;
    /** Case-insensitive match on the {@code From} header address. */
    private final String from;
    /** Match on any {@code To} recipient address. */
    private final String to;
    /** Match anywhere in the message. */
    private final String anywhere;
    /** Return only messages received at or after this point in time. */
    private final Date receivedAfter;
    /** Return only messages received before this point in time (exclusive). */
    private final Date receivedBefore;
    /** When {@code true}, return only messages marked as read; {@code false} only unread. */
    private final Boolean isRead;
    /** When {@code true}, return only messages with at least one attachment. */
    private final Boolean hasAttachments;
    /**
     * Null means importance is not filtered on.
     */
    private final MessageImportance importance;
    /** Page size (default: 25). */
    private final int maxResults;
    /** Opaque continuation token from the previous page. */
    private final String pageToken;
    /**
     * Default RECEIVED_DATE and DESC; sortBy replaces both values together.
     */
    private final SortField sortBy;
    private final SortDirection sortDirection;
    private final MessageFields fields;

    /**
     * Date references are stored as given, not cloned.
     */
    private MailQueryFilter(Builder b) {
        this.subjectContains = b.subjectContains;
        this.bodyContains = b.bodyContains;
        this.from = b.from;
        this.to = b.to;
        this.anywhere = b.anywhere;
        this.receivedAfter = b.receivedAfter;
        this.receivedBefore = b.receivedBefore;
        this.isRead = b.isRead;
        this.hasAttachments = b.hasAttachments;
        this.importance = b.importance;
        this.maxResults = b.maxResults;
        this.pageToken = b.pageToken;
        this.sortBy = b.sortBy;
        this.sortDirection = b.sortDirection;
        this.fields = b.fields;
    }

    public String getSubjectContains() { return subjectContains; }
    public String getBodyContains() { return bodyContains; }
    public String getFrom() { return from; }
    public String getTo() { return to; }
    public String getAnywhere() { return anywhere; }
    public Date getReceivedAfter() { return receivedAfter; }
    public Date getReceivedBefore() { return receivedBefore; }
    /**
     * Null means the criterion is off. The setters take primitives, so once a setter is called the
     * value is never null.
     */
    public Boolean getIsRead() { return isRead; }
    public Boolean getHasAttachments() { return hasAttachments; }
    public MessageImportance getImportance() { return importance; }
    public int getMaxResults() { return maxResults; }
    public String getPageToken() { return pageToken; }
    public SortField getSortBy() { return sortBy; }
    public SortDirection getSortDirection() { return sortDirection; }
    /** Which metadata fields should be populated in results. Defaults to {@link MessageFields#STANDARD}. */
    public MessageFields getFields() { return fields; }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String subjectContains;
        private String bodyContains;
        private String from;
        private String to;
        private String anywhere;
        /**
         * receivedAfter is inclusive and receivedBefore exclusive, so midnight to the next
         * midnight selects exactly one day.
         */
        private Date receivedAfter;
        private Date receivedBefore;
        /**
         * Boxed so that null can mean unset. The MBOX bridge checks for null before comparing, so
         * an unset value skips that check.
         */
        private Boolean isRead;
        private Boolean hasAttachments;
        private MessageImportance importance;
        /**
         * Defaults are 25 results per page, newest first by received date, with STANDARD fields.
         */
        private int maxResults = 25;
        private String pageToken;
        private SortField sortBy = SortField.RECEIVED_DATE;
        private SortDirection sortDirection = SortDirection.DESC;
        private MessageFields fields = MessageFields.STANDARD;

        /** Case-insensitive substring match on the subject. */
        public Builder subjectContains(String subjectContains) { this.subjectContains = subjectContains; return this; }
        /** Substring match on the plain-text body. */
        public Builder bodyContains(String bodyContains) { this.bodyContains = bodyContains; return this; }
        /** Case-insensitive match on the From address. */
        public Builder from(String from) { this.from = from; return this; }
        /** Match on any To recipient address. */
        public Builder to(String to) { this.to = to; return this; }
        /** Match anywhere in the message. */
        public Builder anywhere(String anywhere) { this.anywhere = anywhere; return this; }
        /** Return only messages received at or after this timestamp. */
        public Builder receivedAfter(Date receivedAfter) { this.receivedAfter = receivedAfter; return this; }
        /** Return only messages received strictly before this timestamp. */
        public Builder receivedBefore(Date receivedBefore) { this.receivedBefore = receivedBefore; return this; }
        /** {@code true} — only read messages; {@code false} — only unread. */
        public Builder isRead(boolean isRead) { this.isRead = isRead; return this; }
        /** {@code true} — only messages with attachments; {@code false} — only messages without attachments. */
        public Builder hasAttachments(boolean hasAttachments) { this.hasAttachments = hasAttachments; return this; }
        /**
         * Passing null clears an importance criterion set earlier.
         */
        public Builder importance(MessageImportance importance) { this.importance = importance; return this; }
        /** Page size (default: 25). */
        public Builder maxResults(int maxResults) { this.maxResults = maxResults; return this; }
        /** Opaque continuation token from the previous page. */
        public Builder pageToken(String pageToken) { this.pageToken = pageToken; return this; }
        /** Which metadata fields to populate in results (default: {@link MessageFields#STANDARD}). */
        public Builder fields(MessageFields fields) { this.fields = fields; return this; }
        /** Sort field and direction (default: RECEIVED_DATE DESC). */
        public Builder sortBy(SortField sortBy, SortDirection sortDirection) {
            this.sortBy = sortBy;
            this.sortDirection = sortDirection;
            return this;
        }

        /**
         * Only the page size is checked, e.g. maxResults(0) throws IllegalArgumentException. Every
         * other field may stay null, which means no criterion.
         */
        public MailQueryFilter build() {
            if (maxResults < 1) throw new IllegalArgumentException("maxResults must be >= 1");
            return new MailQueryFilter(this);
        }
    }
}
