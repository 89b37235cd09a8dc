package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
public class ArrayOfRecipientsType {

    @XmlElement(name = "Mailbox")
    protected List<EmailAddressType> mailbox;

    public List<EmailAddressType> getMailbox() {
        if (mailbox == null) {
            mailbox = new ArrayList<EmailAddressType>();
        }
        return this.mailbox;
    }

    // Goes through the getter so the list exists; insertion order becomes the element order when
    // marshalled.
    public void addMailbox(final EmailAddressType v) {
        this.getMailbox().add(v);
    }

}
