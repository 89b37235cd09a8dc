/*
 * Immutable set of IMAP search criteria built through the nested builder. Each builder call
 * records one criterion, and build copies all six into a new query whose getters return them. A
 * text or date criterion that was never set stays null, and unseenOnly stays false.
 */
package com.aspose.email.services.inetmail.model;

import java.util.Date;

/**
 * Builder-style query object for IMAP SEARCH.
 *
 * <pre>{@code
 * ImapSearchQuery q = ImapSearchQuery.builder()
 *     .unseen()
 *     .since(yesterday)
 *     .build();
 * }</pre>
 */
public final class ImapSearchQuery {

    private final boolean unseenOnly;
    private final String  from;
    private final String  subject;
    private final Date    since;
    private final Date    before;
    private final String  bodyText;

    /**
     * Copies the builder's fields when build runs, so later builder calls do not alter an already
     * built query. The Date objects are shared references, not copies.
     */
    private ImapSearchQuery(Builder b) {
        this.unseenOnly = b.unseenOnly;
        this.from       = b.from;
        this.subject    = b.subject;
        this.since      = b.since;
        this.before     = b.before;
        this.bodyText   = b.bodyText;
    }

    public boolean isUnseenOnly() { return unseenOnly; }
    public String  getFrom()      { return from; }
    public String  getSubject()   { return subject; }
    public Date    getSince()     { return since; }
    public Date    getBefore()    { return before; }
    public String  getBodyText()  { return bodyText; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private boolean unseenOnly;
        private String  from;
        private String  subject;
        private Date    since;
        private Date    before;
        private String  bodyText;

        /**
         * unseen can only switch the flag on, and nothing clears it. Calling any other setter
         * again overwrites its earlier value.
         */
        public Builder unseen()                    { this.unseenOnly = true; return this; }
        public Builder from(String address)        { this.from = address; return this; }
        public Builder subject(String text)        { this.subject = text; return this; }
        public Builder since(Date date)            { this.since = date; return this; }
        public Builder before(Date date)           { this.before = date; return this; }
        public Builder bodyContains(String text)   { this.bodyText = text; return this; }

        public ImapSearchQuery build() { return new ImapSearchQuery(this); }
    }
}
