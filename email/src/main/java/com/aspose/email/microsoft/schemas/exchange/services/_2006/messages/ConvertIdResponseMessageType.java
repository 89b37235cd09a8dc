package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConvertIdResponseMessageType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdResponseMessageType", propOrder = {
    "alternateId"
})
public class ConvertIdResponseMessageType
    extends ResponseMessageType {

    /**
     * Gets the value of the alternateId property.
     * 
     * @return
     *     possible object is
     *     {@link AlternateIdBase }
     *     
     */
    public AlternateIdBaseType getAlternateId() {
        // The element is not marked required, so this returns null when the response omits
        // AlternateId.
        return alternateId;
    }

    @XmlElement(name = "AlternateId")
    protected AlternateIdBaseType alternateId;
}
