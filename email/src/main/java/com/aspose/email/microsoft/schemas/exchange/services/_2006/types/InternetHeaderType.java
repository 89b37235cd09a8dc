package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One message header: the name is the HeaderName attribute and the text is the element content.
 * There are no setters, so values come from unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternetHeaderType", propOrder = {
    "value"
})
public class InternetHeaderType {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "HeaderName", required = true)
    protected String headerName;

    public String getValue() {
        return value;
    }

    public String getHeaderName() {
        return headerName;
    }
}
