package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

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
        "recipient",
        "subject",
        "startDateTime",
        "endDateTime",
        "messageId",
        "federatedDeliveryMailbox",
        "diagnosticsLevel"
})

/// 
/// The FindMessageTrackingReportRequestType complex type contains the attributes and elements that can be used in a FindMessageTrackingReport request.
/// 
public class FindMessageTrackingReportRequestType extends BaseRequestType {
    // Scope and Domain are required by the type. Nothing here enforces that, so both setters must
    // be called before sending.
    @XmlElement(name = "Scope", required = true)
    protected String scope;
    @XmlElement(name = "Domain", required = true)
    protected String domain;
    @XmlElement(name = "Sender")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType sender;
    @XmlElement(name = "Recipient")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType recipient;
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
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType federatedDeliveryMailbox;
    @XmlElement(name = "DiagnosticsLevel")
    protected String diagnosticsLevel;

    public void setScope(String value) {
        scope = value;
    }

    public void setDomain(String value) {
        domain = value;
    }

    public void setSender(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType value) {
        sender = value;
    }

    public void setRecipient(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType value) {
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

    public void setFederatedDeliveryMailbox(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType value) {
        federatedDeliveryMailbox = value;
    }

    public void setDiagnosticsLevel(String value) {
        diagnosticsLevel = value;
    }

}
