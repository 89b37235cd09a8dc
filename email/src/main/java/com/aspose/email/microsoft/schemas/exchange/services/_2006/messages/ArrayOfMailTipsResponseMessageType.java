/*
 * Collects the MailTipsResponseMessageType elements, in the order they appear, into one list field
 * that the getter exposes directly, so entries added to the returned list are marshalled with this
 * object.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The mail tips answers, one per recipient.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMailTipsResponseMessageType", propOrder = {
    "mailTipsResponseMessageType"
})
public class ArrayOfMailTipsResponseMessageType {

    @XmlElement(name = "MailTipsResponseMessageType")
    protected List<MailTipsResponseMessageType> mailTipsResponseMessageType;

    public List<MailTipsResponseMessageType> getMailTipsResponseMessageType() {
        // No setter exists, so the empty list made here is how callers fill this object in code.
        if (mailTipsResponseMessageType == null) {
            mailTipsResponseMessageType = new ArrayList<MailTipsResponseMessageType>();
        }
        return this.mailTipsResponseMessageType;
    }

}
