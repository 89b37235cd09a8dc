package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.TimeZoneDefinitionList;

/**
 * <p>
 * Java class for GetServerTimeZonesResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesResponseMessageType", propOrder = { "timeZoneDefinitions" })
public class GetServerTimeZonesResponseMessage extends ResponseMessage {

    // Marked required, yet it is null if a response omits it, since JAXB does not check required
    // elements without validation.
    @XmlElement(name = "TimeZoneDefinitions", required = true)
    protected TimeZoneDefinitionList timeZoneDefinitions;

    /**
     * Gets the value of the timeZoneDefinitions property.
     * 
     * @return possible object is
     *         {@link TimeZoneDefinitionList }
     *         
     */
    public TimeZoneDefinitionList getTimeZoneDefinitions() {
        // Returns the stored object itself, or null, and callers should check before use.
        return timeZoneDefinitions;
    }

}
