package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class representing time zone context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneContextType", propOrder =
        {
                "timeZoneDefinition"
        })
public class TimeZoneContextType {

    // Required by the schema but not checked here.
    @XmlElement(name = "TimeZoneDefinition", required = true)
    protected TimeZoneDefinitionType timeZoneDefinition;

    // Collects any attributes not mapped to a field. It is initialized at construction, so the map
    // itself is never null.
    @XmlAnyAttribute()
    private Map<QName, String> anyAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the timeZoneDefinition property.
     */
    public TimeZoneDefinitionType getTimeZoneDefinition() {
        return timeZoneDefinition;
    }

    /**
     * Sets the value of the timeZoneDefinition property.
     */
    public void setTimeZoneDefinition(TimeZoneDefinitionType value) {
        this.timeZoneDefinition = value;
    }

}
