package com.aspose.email.services.ews.client.model;

import java.util.Date;

/**
 * Fluent builder used to compose a new task.
 *
 * <p>All setters return {@code this} for chaining.
 */
public final class EwsTaskDraft {
    /**
     * All fields start unset. The draft carries no status, percent or completion fields.
     */
    private String subject;
    private Date startDate;
    private Date dueDate;
    private String body;
    /**
     * Defaults to false. Whichever body setter runs last decides both the body and this flag.
     */
    private boolean bodyHtml = false;

    /** Sets the task subject / title. */
    public EwsTaskDraft subject(String v)   { this.subject = v; return this; }
    /** Sets the start date. */
    public EwsTaskDraft startDate(Date v)   { this.startDate = v; return this; }
    /** Sets the due date. */
    public EwsTaskDraft dueDate(Date v)     { this.dueDate = v; return this; }
    /** Sets a plain-text body and marks it as non-HTML. */
    public EwsTaskDraft bodyText(String v)  { this.body = v; this.bodyHtml = false; return this; }
    /** Sets an HTML body and marks it as HTML. */
    public EwsTaskDraft bodyHtml(String v)  { this.body = v; this.bodyHtml = true; return this; }

    /** Subject, or {@code null} when unset. */
    public String getSubject()      { return subject; }
    /** Start date, or {@code null}. */
    public Date getStartDate()      { return startDate; }
    /** Due date, or {@code null}. */
    public Date getDueDate()        { return dueDate; }
    /** Body content, or {@code null}. */
    public String getBody()         { return body; }
    /** {@code true} when {@link #getBody()} is HTML. */
    public boolean isBodyHtml()     { return bodyHtml; }
}
