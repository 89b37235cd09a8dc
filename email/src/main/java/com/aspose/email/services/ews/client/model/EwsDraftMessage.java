package com.aspose.email.services.ews.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent builder used to compose a new outbound message.
 *
 * <p>All setters return {@code this} so calls can be chained. The draft is mutable.
 */
public final class EwsDraftMessage {

    /**
     * Mutable draft. Whichever body setter runs last decides both the body and its HTML flag.
     */
    private String subject;
    private String body;
    /**
     * Defaults to true, unlike the appointment and task drafts, so a draft whose body is never set
     * still reports HTML.
     */
    private boolean bodyHtml = true;
    /**
     * Recipient lists start empty, only grow, and are returned live by the getters.
     * EwsEmailAddress takes the name first, so the two-argument adders swap their (address,
     * displayName) order when building it. The one-argument adders pass a null name.
     */
    private final List<EwsEmailAddress> to  = new ArrayList<>();
    private final List<EwsEmailAddress> cc  = new ArrayList<>();
    private final List<EwsEmailAddress> bcc = new ArrayList<>();

    /** Sets the message subject. */
    public EwsDraftMessage subject(String subject) { this.subject = subject; return this; }

    /**
     * Sets the body as plain text and marks the draft as non-HTML.
     *
     * @param text plain-text body
     */
    public EwsDraftMessage bodyText(String text) { this.body = text; this.bodyHtml = false; return this; }

    /**
     * Sets the body as HTML and marks the draft as HTML.
     *
     * @param html HTML body
     */
    public EwsDraftMessage bodyHtml(String html) { this.body = html; this.bodyHtml = true; return this; }

    /** Adds a primary recipient by smtp address. */
    public EwsDraftMessage to(String address)          { to.add(new EwsEmailAddress(null, address)); return this; }
    /** Adds a primary recipient with a display name. */
    public EwsDraftMessage to(String address, String displayName) { to.add(new EwsEmailAddress(displayName, address)); return this; }

    /** Adds a carbon-copy recipient by smtp address. */
    public EwsDraftMessage cc(String address)          { cc.add(new EwsEmailAddress(null, address)); return this; }
    /** Adds a carbon-copy recipient with a display name. */
    public EwsDraftMessage cc(String address, String displayName) { cc.add(new EwsEmailAddress(displayName, address)); return this; }

    /** Adds a blind-carbon-copy recipient by smtp address. */
    public EwsDraftMessage bcc(String address)          { bcc.add(new EwsEmailAddress(null, address)); return this; }
    /** Adds a blind-carbon-copy recipient with a display name. */
    public EwsDraftMessage bcc(String address, String displayName) { bcc.add(new EwsEmailAddress(displayName, address)); return this; }

    /** Subject, or {@code null} when not yet set. */
    public String getSubject() { return subject; }
    /** Body content (plain text or HTML), or {@code null} when not yet set. */
    public String getBody() { return body; }
    /** {@code true} when {@link #getBody()} is HTML. */
    public boolean isBodyHtml() { return bodyHtml; }
    /** Live list of primary recipients (mutations are reflected in this draft). */
    public List<EwsEmailAddress> getTo() { return to; }
    /** Live list of CC recipients (mutations are reflected in this draft). */
    public List<EwsEmailAddress> getCc() { return cc; }
    /** Live list of BCC recipients (mutations are reflected in this draft). */
    public List<EwsEmailAddress> getBcc() { return bcc; }
}
