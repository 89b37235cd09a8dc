package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRecipientsType", propOrder = {
    "mailbox"
})
public class RecipientList {

    @XmlElement(name = "Mailbox")
    protected List<EmailAddress> mailbox;

    public List<EmailAddress> getMailbox() {
        if (mailbox == null) {
            mailbox = new ArrayList<EmailAddress>();
        }
        return this.mailbox;
    }

    // Goes through the getter so the list exists; insertion order becomes the element order when
    // marshalled.
    public void addMailbox(final EmailAddress v) {
        this.getMailbox().add(v);
    }

}
