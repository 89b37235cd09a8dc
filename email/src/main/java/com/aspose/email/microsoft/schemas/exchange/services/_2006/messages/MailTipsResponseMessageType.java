/*
 * Maps MailTipsResponseMessageType through JAXB field binding, adding one optional MailTips
 * element to what ResponseMessageType maps.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The mail tips of one recipient, as answered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTipsResponseMessageType", propOrder = {
    "mailTips"
})
public class MailTipsResponseMessageType extends ResponseMessageType {

    // Stays null when the response has no MailTips element, and setting null leaves the element
    // out when marshalling.
    @XmlElement(name = "MailTips")
    protected MailTips mailTips;

    public MailTips getMailTips() {
        return mailTips;
    }

    public void setMailTips(MailTips value) {
        this.mailTips = value;
    }

}
