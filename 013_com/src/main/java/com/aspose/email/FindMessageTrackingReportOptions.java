/*
 * Carries the search criteria for a message tracking report as a mutable bean. Scope and domain
 * are required: the constructor routes them through their setters, which throw
 * AsposeArgumentException on a null or empty string. Every other property accepts any value, null
 * included. The two time bounds are stored as library DateTime objects; the public accessors
 * convert to and from java.util.Date, and the package-private Value accessors work on the DateTime
 * directly.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class FindMessageTrackingReportOptions {
    /**
     * Using the setters instead of plain assignments means an invalid scope or domain fails at
     * construction, so an instance built here always holds two non-empty strings.
     */
    public FindMessageTrackingReportOptions(String scope, String domain)
    {
        this.setScope(scope);
        this.setDomain(domain);
    }

   

    private String scope;
    public final String getScope()
    {
        return scope;
    }
    public final void setScope(String value)
    {
        // Null and the empty string are both rejected; a string of only spaces passes this check.
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new AsposeArgumentException(ByteStringHelper.decode( new byte[] {
                      
                    } ));
        }

        scope = value;
    }

    private String domain;
    public final String getDomain()
    {
        return domain;
    }
    public final void setDomain(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new AsposeArgumentException(ByteStringHelper.decode( new byte[] {
                            
                    } ));
        }

        domain = value;
    }

    private MailAddress sender;
    public final MailAddress getSender()
    {
        return sender;
    }
    public final void setSender(MailAddress value)
    {
        sender = value;
    }

    private MailAddress recipient;
    public final MailAddress getRecipient()
    {
        return recipient;
    }
    public final void setRecipient(MailAddress value)
    {
        recipient = value;
    }

    private String subject;
    public final String getSubject()
    {
        return subject;
    }
    public final void setSubject(String value)
    {
        subject = value;
    }

    /**
     * Created up front because the setter passes this object to CloneTo instead of assigning a new
     * one, so the field keeps the same object for the life of the options; endDateTime works the
     * same way.
     */
    private DateTime startDateTime = new DateTime();
    public final Date getStartDateTime()
    {
        return DateTime.toJava( getStartDateTimeValue());
    }
    DateTime getStartDateTimeValue()
    {
        return startDateTime;
    }
    public final void setStartDateTime(Date value)
    {
        setStartDateTimeValue(DateTime.fromJava(value));
    }
    void setStartDateTimeValue(DateTime value)
    {
        // The incoming value must not be null, since CloneTo is called on it.
        value.CloneTo(startDateTime);
    }

    private DateTime endDateTime = new DateTime();
    public final Date getEndDateTime()
    {
        return DateTime.toJava(getEndDateTimeValue());
    }
    DateTime getEndDateTimeValue()
    {
        return endDateTime;
    }
    public final void setEndDateTime(Date value)
    {
        setEndDateTimeValue(DateTime.fromJava(value));
    }
    void setEndDateTimeValue(DateTime value)
    {
        value.CloneTo(endDateTime);
    }

    private String messageId;
    public final String getMessageId()
    {
        return messageId;
    }
    public final void setMessageId(String value)
    {
        messageId = value;
    }

    private MailAddress federatedDeliveryMailbox;
    public final MailAddress getFederatedDeliveryMailbox()
    {
        return federatedDeliveryMailbox;
    }
    public final void setFederatedDeliveryMailbox(MailAddress value)
    {
        federatedDeliveryMailbox = value;
    }

    private String diagnosticsLevel;
    public final String getDiagnosticsLevel()
    {
        return diagnosticsLevel;
    }
    public final void setDiagnosticsLevel(String value)
    {
        diagnosticsLevel = value;
    }

}
