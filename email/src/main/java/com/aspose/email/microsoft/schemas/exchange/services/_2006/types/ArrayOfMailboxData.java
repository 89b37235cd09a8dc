package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMailboxData", propOrder = {
    "mailboxData"
})
public class ArrayOfMailboxData {

    // nillable makes a null entry marshal as an xsi:nil element rather than being dropped.
    @XmlElement(name = "MailboxData", nillable = true)
    protected List<MailboxData> mailboxData;

    public List<MailboxData> getMailboxData() {
        if (mailboxData == null) {
            mailboxData = new ArrayList<MailboxData>();
        }
        return this.mailboxData;
    }

    // Goes through the getter so the list exists before adding; null is accepted.
    public void addMailboxData(final MailboxData v) {
        this.getMailboxData().add(v);
    }

    public void add(MailboxData value) {
        addMailboxData(value);
    }

}
