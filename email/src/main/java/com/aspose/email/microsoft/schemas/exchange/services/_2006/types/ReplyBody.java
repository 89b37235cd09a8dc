/*
 * Pairs a Message child element with a lang attribute. JAXB reads and writes both fields directly,
 * and the accessors only pass values through, so a null leaves that part out of the output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The text of an automatic reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyBody", propOrder = {
    "message"
})
public class ReplyBody {

    @XmlElement(name = "Message")
    protected String message;

    // Written as an attribute on the enclosing element, not as a child element.
    @XmlAttribute(name = "lang")
    protected String lang;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

}
