/*
 * Holds one task item's values in final fields filled once through a nested Builder, in the same
 * way as the other built model types. Each Builder setter stores one value and returns the
 * builder; build() passes the builder to the private constructor, which copies every field across
 * unchanged. The class performs no checks between related values, so status, percentComplete,
 * complete and completeDate can disagree with one another if the caller sets them that way.
 */
package com.aspose.email.services.ews.client.model;

import java.util.Date;

/**
 * Task item.
 *
 * <p>Instances are immutable and constructed via {@link Builder}.
 */
public final class EwsTask {

    private final String id;
    private final String subject;
    private final String status;
    /**
     * Holds whatever the builder was given, with no range check; a builder whose percentComplete
     * setter is never called yields 0.0.
     */
    private final double percentComplete;
    private final Date startDate;
    private final Date dueDate;
    private final Date completeDate;
    private final boolean complete;
    private final String body;
    private final boolean bodyHtml;

    /**
     * Plain field-by-field copy; Date objects are stored as the same references the builder
     * received.
     */
    private EwsTask(Builder b) {
        this.id              = b.id;
        this.subject         = b.subject;
        this.status          = b.status;
        this.percentComplete = b.percentComplete;
        this.startDate       = b.startDate;
        this.dueDate         = b.dueDate;
        this.completeDate    = b.completeDate;
        this.complete        = b.complete;
        this.body            = b.body;
        this.bodyHtml        = b.bodyHtml;
    }

    /** Item identifier. */
    public String getId()              { return id; }
    /** Task subject / title. */
    public String getSubject()         { return subject; }
    /** Status string. */
    public String getStatus()          { return status; }
    /** Percent complete. */
    public double getPercentComplete() { return percentComplete; }
    /** Start date, or {@code null}. */
    public Date getStartDate()         { return startDate; }
    /** Due date, or {@code null}. */
    public Date getDueDate()           { return dueDate; }
    /** Completion date, or {@code null}. */
    public Date getCompleteDate()      { return completeDate; }
    /** Whether the task is complete. */
    public boolean isComplete()        { return complete; }
    /** Body content, or {@code null}. */
    public String getBody()            { return body; }
    /** {@code true} when {@link #getBody()} is HTML. */
    public boolean isBodyHtml()        { return bodyHtml; }

    @Override public String toString() {
        // Shows only subject, status, due date and the complete flag; unset strings and dates
        // print as null.
        return "EwsTask{subject='" + subject + "', status=" + status
                + ", due=" + dueDate + ", complete=" + complete + "}";
    }

    /** Returns a new builder. */
    public static Builder builder() { return new Builder(); }

    /** Builder for {@link EwsTask}. */
    public static final class Builder {
        /**
         * Unset builder fields default to null, 0.0 or false, and those defaults pass straight
         * into the built task.
         */
        private String id, subject, status, body;
        private double percentComplete;
        private Date startDate, dueDate, completeDate;
        private boolean complete, bodyHtml;

        public Builder id(String v)                     { this.id = v; return this; }
        public Builder subject(String v)                { this.subject = v; return this; }
        public Builder status(String v)                 { this.status = v; return this; }
        public Builder percentComplete(double v)        { this.percentComplete = v; return this; }
        public Builder startDate(Date v)                { this.startDate = v; return this; }
        public Builder dueDate(Date v)                  { this.dueDate = v; return this; }
        public Builder completeDate(Date v)             { this.completeDate = v; return this; }
        /**
         * Setter named isComplete stores into complete, read back through isComplete() on the
         * built task.
         */
        public Builder isComplete(boolean v)            { this.complete = v; return this; }
        public Builder body(String v)                   { this.body = v; return this; }
        public Builder bodyHtml(boolean v)              { this.bodyHtml = v; return this; }

        /** Builds an immutable {@link EwsTask}. */
        public EwsTask build() { return new EwsTask(this); }
    }
}
