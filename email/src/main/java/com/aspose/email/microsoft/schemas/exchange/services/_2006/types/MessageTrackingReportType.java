package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for MessageTrackingReportType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageTrackingReportType", propOrder = {

})
public class MessageTrackingReportType {
	// The empty propOrder leaves child order unfixed, so these elements may appear in any order.
	@XmlElement(name = "Sender")
	protected EmailAddressType sender;
	@XmlElement(name = "Subject")
	protected String subject;
	@XmlElement(name = "SubmitTime")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar submitTime;
	@XmlElement(name = "OriginalRecipients")
	protected ArrayOfEmailAddressesType originalRecipients;
	// The schema requires this element, yet the field is still null if the element was missing
	// from the input.
	@XmlElement(name = "RecipientTrackingEvents", required = true)
	protected ArrayOfRecipientTrackingEventType recipientTrackingEvents;

	// No setters are defined here, so the fields are filled by unmarshalling or by subclasses.
	public EmailAddressType getSender() {
		return this.sender;
	}

	public String getSubject() {
		return this.subject;
	}

	public XMLGregorianCalendar getSubmitTime() {
		return this.submitTime;
	}

	public ArrayOfEmailAddressesType getOriginalRecipients() {
		return this.originalRecipients;
	}

	public ArrayOfRecipientTrackingEventType getRecipientTrackingEvents() {
		return this.recipientTrackingEvents;
	}
}
