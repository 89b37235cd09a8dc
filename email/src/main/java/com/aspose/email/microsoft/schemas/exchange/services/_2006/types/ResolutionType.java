/*
 * Holds one name-resolution result: a required Mailbox element, then an optional Contact, in
 * propOrder. No setters are shown, so the fields are filled through JAXB field access or by
 * subclasses.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolutionType", propOrder = {"mailbox", "contact"})
public class ResolutionType {
    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddressType mailbox;
    // Optional, unlike Mailbox; getContact returns null when the Contact element is absent.
    @XmlElement(name = "Contact")
    protected ContactItemType contact;

    public EmailAddressType getMailbox() {
        return mailbox;
    }

    public ContactItemType getContact() {
        return contact;
    }
}
