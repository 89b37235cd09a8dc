package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolutionType", propOrder = {"mailbox", "contact"})
public class Resolution {
    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddress mailbox;
    // Optional, unlike Mailbox; getContact returns null when the Contact element is absent.
    @XmlElement(name = "Contact")
    protected ContactItem contact;

    public EmailAddress getMailbox() {
        return mailbox;
    }

    public ContactItem getContact() {
        return contact;
    }
}
