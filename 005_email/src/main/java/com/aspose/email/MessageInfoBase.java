/*
 * Wraps a MailMessage for read-only summaries: the header, subject and address getters delegate to
 * it, and a size is stored beside it. The message starts as a new MailMessage, and package code
 * may replace it through setMessage. dispose releases whichever message is current at that point.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

public abstract class MessageInfoBase implements IDisposable {
    MailMessage message = new MailMessage(false);
    private long size;

    public final HeaderCollection getHeaders() {
        return this.message.getHeaders();
    }

    public final String getSubject() {
        return this.message.getSubject();
    }

    public MailAddressCollection getTo() {
        return this.message.getTo();
    }

    public MailAddressCollection getCC() {
        return this.message.getCC();
    }

    public MailAddressCollection getBcc() {
        return this.message.getBcc();
    }

    public final MailAddress getFrom() {
        return this.message.getFrom();
    }

    public final MailAddress getSender() {
        // Falls back to the From address when the message has no Sender.
        MailAddress res = this.message.getSender();
        if (res == null) {
            res = this.message.getFrom();
        }

        return res;
    }

    public final String getListUnsubscribe() {
        return this.message.getSenderAddressText();
    }

    public final long getSize() {
        return this.size;
    }

    final void setSize(long value) {
        this.size = value;
    }

    final void setMessage(MailMessage value) {
        this.message = value;
    }

    @Override
    public void dispose() {
        if (this.message != null) {
            this.message.dispose();
        }
    }

    @Override
    public String toString() {
        return this.getSubject();
    }
}
