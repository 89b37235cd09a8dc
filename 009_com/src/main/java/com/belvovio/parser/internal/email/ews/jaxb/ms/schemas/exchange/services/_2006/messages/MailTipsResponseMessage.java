/*
 * Maps a response type carrying a single MailTips child onto ResponseMessage. With FIELD access,
 * JAXB writes that child straight into the mailTips field, and callers can read it only through
 * the getter, because no setter is declared.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MailTips;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>MailTipsResponseMessageType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTipsResponseMessageType", propOrder = {
    "mailTips"
})
public class MailTipsResponseMessage
    extends ResponseMessage
{

    // Stays null when the MailTips element is absent from the input.
    @XmlElement(name = "MailTips")
    protected MailTips mailTips;

    /**
     * 获取 mailTips 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link MailTips }
     *     
     */
    public MailTips getMailTips() {
        return mailTips;
    }

}
