/*
 * JAXB binding that wraps an attendee's single Mailbox element, with a plain getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttendeeType", propOrder = {
        "mailbox"
})
public class AttendeeType {

    // Marked required, but the setter accepts null and nothing here checks it.
    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddressType mailbox;

    public EmailAddressType getMailbox() {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

}
