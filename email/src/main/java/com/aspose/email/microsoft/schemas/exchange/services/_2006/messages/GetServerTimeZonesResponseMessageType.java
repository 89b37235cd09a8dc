package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfTimeZoneDefinitionType;

/**
 * <p>
 * Java class for GetServerTimeZonesResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesResponseMessageType", propOrder = { "timeZoneDefinitions" })
public class GetServerTimeZonesResponseMessageType extends ResponseMessageType {

    // Marked required, yet it is null if a response omits it, since JAXB does not check required
    // elements without validation.
    @XmlElement(name = "TimeZoneDefinitions", required = true)
    protected ArrayOfTimeZoneDefinitionType timeZoneDefinitions;

    /**
     * Gets the value of the timeZoneDefinitions property.
     * 
     * @return possible object is
     *         {@link TimeZoneDefinitionList }
     *         
     */
    public ArrayOfTimeZoneDefinitionType getTimeZoneDefinitions() {
        // Returns the stored object itself, or null, and callers should check before use.
        return timeZoneDefinitions;
    }

}
