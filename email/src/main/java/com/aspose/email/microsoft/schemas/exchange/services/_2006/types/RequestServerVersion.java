/*
 * JAXB binding for the RequestServerVersion root element, holding its required Version attribute
 * and collecting every other attribute on the element into a map keyed by qualified name.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RequestServerVersion")
public class RequestServerVersion {
    @XmlAttribute(name = "Version", required = true)
    protected ExchangeVersionType version;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();


    public ExchangeVersionType getVersion() {
        // An absent attribute reads as EXCHANGE_2013 instead of null; setVersion(null) also yields
        // this default, while the field itself stays null.
        if (version == null)
            return ExchangeVersionType.EXCHANGE_2013;
        return version;
    }

    public void setVersion(ExchangeVersionType value) {
        this.version = value;
    }

}
