package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseNotificationEventType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseNotificationEventType", propOrder = {
        "watermark"
})
@XmlSeeAlso({
        // ModifiedEventBase is listed so JAXB can bind it as a subtype wherever this class is the
        // declared type.
})
public class BaseNotificationEventType {

    // This class has no setter for the watermark; it is filled by unmarshalling or by a subclass.
    @XmlElement(name = "Watermark")
    protected String watermark;

    /**
     * Gets the value of the watermark property.
     *
     * @return possible object is {@link String }
     */
    public String getWatermark() {
        return watermark;
    }

}
