package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Child elements are written in the propOrder sequence, so Scope and Domain always come first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportRequestType", propOrder = {
        "scope",
        "domain",
        "sender",
        "purportedSender",
        "recipient",
        "subject",
        "startDateTime",
        "endDateTime",
        "messageId",
        "federatedDeliveryMailbox",
        "diagnosticsLevel",
        "serverHint",
        "properties"
})

/// 
/// The FindMessageTrackingReportRequestType complex type contains the attributes and elements that can be used in a FindMessageTrackingReport request.
/// 
public class FindMessageTrackingReportRequest extends BaseRequest {
    // Scope and Domain are required by the type. Nothing here enforces that, so both setters must
    // be called before sending.
    @XmlElement(name = "Scope", required = true)
    protected String scope;
    @XmlElement(name = "Domain", required = true)
    protected String domain;
    @XmlElement(name = "Sender")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EmailAddress sender;
    @XmlElement(name = "Recipient")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EmailAddress recipient;
    @XmlElement(name = "Subject")
    protected String subject;
    // Marshalled as xs:dateTime. If the calendar has a timezone set, it is written with the value.
    @XmlElement(name = "StartDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDateTime;
    // Marshalled as xs:dateTime, in the same way as StartDateTime.
    @XmlElement(name = "EndDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDateTime;
    @XmlElement(name = "MessageId")
    protected String messageId;
    @XmlElement(name = "FederatedDeliveryMailbox")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EmailAddress federatedDeliveryMailbox;
    @XmlElement(name = "DiagnosticsLevel")
    protected String diagnosticsLevel;

    public void setScope(String value) {
        scope = value;
    }

    public void setDomain(String value) {
        domain = value;
    }

    public void setSender(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EmailAddress value) {
        sender = value;
    }

    public void setRecipient(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EmailAddress value) {
        recipient = value;
    }

    public void setSubject(String value) {
        subject = value;
    }

    public void setStartDateTime(XMLGregorianCalendar value) {
        startDateTime = value;
    }

    public void setEndDateTime(XMLGregorianCalendar value) {
        endDateTime = value;
    }

    public void setMessageId(String value) {
        messageId = value;
    }

    public void setFederatedDeliveryMailbox(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EmailAddress value) {
        federatedDeliveryMailbox = value;
    }

    public void setDiagnosticsLevel(String value) {
        diagnosticsLevel = value;
    }

}
