/*
 * Binds the repeated MailTipsResponseMessageType elements to a list of MailTipsResponseMessage.
 * The getter creates that list lazily, so callers always receive a live, non-null list.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stores response messages for Mail Tips.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMailTipsResponseMessageType", propOrder = {"mailTipsResponseMessages"})
public class ArrayOfMailTipsResponseMessages {
    // Marked required, yet nothing here checks that the list is non-empty.
    @XmlElement(name = "MailTipsResponseMessageType", required = true)
    protected List<MailTipsResponseMessage> mailTipsResponseMessages;

    /**
     * Gets the Mail Tips response messages.
     */
    public List<MailTipsResponseMessage> getMailTipsResponseMessages() {
        // Creates the list on first call if none was unmarshalled, so entries the caller adds are
        // kept and marshalled later.
        if (mailTipsResponseMessages == null) {
            mailTipsResponseMessages = new ArrayList<MailTipsResponseMessage>();
        }
        return this.mailTipsResponseMessages;
    }
}
