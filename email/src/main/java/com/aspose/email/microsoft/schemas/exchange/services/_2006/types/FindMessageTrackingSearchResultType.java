/*
 * Holds one result of a message tracking search as a JAXB bean whose fields JAXB reads and writes
 * directly, because access is by field. The fields map to child elements, written in the order the
 * propOrder list gives. No element is marked required, so any field can be null after
 * unmarshalling. Each getter returns the stored reference and each setter overwrites it without
 * any check.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * One message that a message tracking search found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingSearchResultType", propOrder = {
    "subject",
    "sender",
    "purportedSender",
    "recipients",
    "submittedTime",
    "messageTrackingReportId",
    "previousHopServer",
    "firstHopServer"
})
public class FindMessageTrackingSearchResultType {

    @XmlElement(name = "Subject")
    protected String subject;

    @XmlElement(name = "Sender")
    protected EmailAddressType sender;

    // PurportedSender has its own field and element, separate from Sender. Both use the same
    // address type and neither is derived from the other.
    @XmlElement(name = "PurportedSender")
    protected EmailAddressType purportedSender;

    @XmlElement(name = "Recipients")
    protected ArrayOfRecipientsType recipients;

    // XmlSchemaType ties this calendar to xs:dateTime, so JAXB reads and writes it as a date with
    // a time of day rather than as a date alone.
    @XmlElement(name = "SubmittedTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar submittedTime;

    // The report id is a plain string that is stored and returned exactly as given.
    @XmlElement(name = "MessageTrackingReportId")
    protected String messageTrackingReportId;

    @XmlElement(name = "PreviousHopServer")
    protected String previousHopServer;

    @XmlElement(name = "FirstHopServer")
    protected String firstHopServer;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public EmailAddressType getSender() {
        return sender;
    }

    public void setSender(EmailAddressType value) {
        this.sender = value;
    }

    public EmailAddressType getPurportedSender() {
        return purportedSender;
    }

    public void setPurportedSender(EmailAddressType value) {
        this.purportedSender = value;
    }

    public ArrayOfRecipientsType getRecipients() {
        return recipients;
    }

    // The container is stored by reference, not copied, so later edits to it show up in this
    // result.
    public void setRecipients(ArrayOfRecipientsType value) {
        this.recipients = value;
    }

    public XMLGregorianCalendar getSubmittedTime() {
        return submittedTime;
    }

    public void setSubmittedTime(XMLGregorianCalendar value) {
        this.submittedTime = value;
    }

    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    public String getPreviousHopServer() {
        return previousHopServer;
    }

    public void setPreviousHopServer(String value) {
        this.previousHopServer = value;
    }

    public String getFirstHopServer() {
        return firstHopServer;
    }

    public void setFirstHopServer(String value) {
        this.firstHopServer = value;
    }

}
