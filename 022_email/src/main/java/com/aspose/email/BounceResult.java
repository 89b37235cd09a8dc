/*
 * Holds the outcome of a bounce check: the action, reason, recipient, status and original message.
 * Public getters expose the values, while the package-private setters let only package code fill
 * them.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class BounceResult
{
    private boolean bounced;
    private int action = 0;
    private String reason;
    private String recipient;
    private String status;
    private MailMessage originalMessage;


    public final boolean isBounced()
    {
        return this.bounced;
    }
    final void setBounced(boolean value)
    {
        this.bounced = value;
    }

    public final int getAction()
    {
        return this.action;
    }
    final void setAction(int value)
    {
        this.action = value;
    }

    public final String getReason()
    {
        return this.reason;
    }
    final void setReason(String value)
    {
        this.reason = value;
    }

    public final String getRecipient()
    {
        return this.recipient;
    }
    final void setRecipient(String value)
    {
        this.recipient = value;
    }

    public final String getStatus()
    {
        return this.status;
    }
    final void setStatus(String value)
    {
        this.status = value;
    }

    public final MailMessage getOriginalMessage()
    {
        return this.originalMessage;
    }
    final void setOriginalMessage(MailMessage value)
    {
        this.originalMessage = value;
    }
    /**
     * True only when there is no original message, status, recipient and reason are each null or
     * empty, and action is still 0, i.e. nothing was set.
     */
    final boolean isEmpty()
    {
        return originalMessage == null && StringUtil.isNullOrEmpty(this.status) && StringUtil.isNullOrEmpty(this.recipient) && StringUtil.isNullOrEmpty(this.reason) && this.action == 0;
    }
}
